/*
 * Named TypeReference whose type KrnLogParamsProvider passes to Gson fromJson.
 */
package app.krn.page

import reflect.TypeReference

class MapTypeToken : TypeReference<Map<String, Any>>();
