/*
 * Empty class with no fields, so an instance conveys only its type.
 */
package com.kwai.sharelib.shareservice.util

class OnRedirectEvent
