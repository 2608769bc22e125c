/*
 * Subclasses BaseTypeToken without adding any members, giving it its own named type.
 */
package com.kuaishou.evroza.util

import yh.BaseTypeToken

internal class ValueTypeToken : BaseTypeToken()
