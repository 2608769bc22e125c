package com.kwai.video.devicepersona.benchmark;

/** The older typed decoder result of the benchmark JSON ("decoderOld"). */
public class BenchmarkDecoderResult {
}
