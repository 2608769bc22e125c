package com.kwai.video.devicepersona.benchmark;

/** One encoder benchmark item of the benchmark JSON: the result for one codec and resolution. */
public class BenchmarkEncoderItem {
}
