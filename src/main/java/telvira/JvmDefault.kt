package telvira

/**
 * Marks an interface member whose body is the JVM default method of the interface. The compiler
 * (jvm-default mode "enable") already emits interface bodies as JVM default methods, so this mark
 * only records the intent that kotlin.jvm.JvmDefault once carried; in this package it is the one
 * that [ElveLiaListener] names.
 */
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.SOURCE)
annotation class JvmDefault
