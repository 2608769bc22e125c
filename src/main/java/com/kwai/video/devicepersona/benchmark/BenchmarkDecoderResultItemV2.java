package com.kwai.video.devicepersona.benchmark;

/** Base of the decoder benchmark items that the benchmark JSON ("decoder") carries per codec. */
public class BenchmarkDecoderResultItemV2 {
}
