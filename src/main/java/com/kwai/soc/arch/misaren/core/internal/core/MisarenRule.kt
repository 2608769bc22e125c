package com.kwai.soc.arch.misaren.core.internal.core

/**
 * The rule model is shared with the rubas core, which owns it; the misaren side reads it under its old name.
 */
internal typealias MisarenRule = com.kwai.soc.arch.rubas.core.internal.core.MisarenRule
