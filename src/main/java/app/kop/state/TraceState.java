/*
 * Mutable holder for trace data: Identifiable entries, three ValueProvider fields (solutions
 * config, integer-keyed string labels, a VoidValue) and a count, exposed as public Java fields.
 */
package app.kop.state;

import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmField;

import provider.ValueProvider;

import patch.Identifiable;
import patch.SolutionsConfig;

import org.jetbrains.annotations.NotNull;

import core.VoidValue;

public final class TraceState {
@NotNull
@JvmField
public List<Identifiable> entries;
@NotNull
@JvmField
public ValueProvider<SolutionsConfig> primary;
@NotNull
@JvmField
public ValueProvider<Map<Integer, List<String>>> labels;
@NotNull
@JvmField
public ValueProvider<VoidValue> details;
@JvmField
public int count;
}
