// Outside code (heap analysis library): a reference a matcher looks for.
package kshark.lite

abstract class ReferencePattern
