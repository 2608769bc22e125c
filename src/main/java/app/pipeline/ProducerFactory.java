/*
 * Builds the producers of an image-loading pipeline from one set of caches, pools, executors and
 * settings that the constructor stores once. Most create methods take a next producer and wrap it,
 * so a caller builds a chain by passing each result into the next call. The methods without
 * parameters build producers that get no next producer, so they begin a chain. Producers that
 * receive a cache, the byte buffer pool or one of the two request sets get the factory's own
 * instance, so they share it. Fields are read when a producer is built, so a later change to a
 * non-final field reaches only producers created afterwards.
 */
package app.pipeline;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import androidx.annotation.Nullable;

import app.image.transcode.TranscoderFactory;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.cache.c_2;
import com.facebook.imagepipeline.cache.i_2;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheGetProducer;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheKeyMultiplexProducer;
import com.facebook.imagepipeline.producers.BitmapMemoryCacheProducer;
import com.facebook.imagepipeline.producers.LocalVideoThumbnailProducer;
import com.facebook.imagepipeline.producers.ThreadHandoffProducer;
import com.facebook.imagepipeline.producers.h_2;
import com.facebook.imagepipeline.producers.j;
import com.facebook.imagepipeline.producers.k;
import com.facebook.imagepipeline.producers.r;
import com.facebook.imagepipeline.producers.s;
import com.facebook.imagepipeline.producers.t_2;
import com.facebook.imagepipeline.producers.u;
import com.facebook.imagepipeline.producers.v_2;
import com.facebook.infer.annotation.Nullsafe;

import j7.b0_2;
import j7.c0_2;
import j7.d0_2;
import j7.j0_2;
import j7.k0_2;
import j7.m0_2;
import j7.n0_2;
import j7.o0_2;
import j7.w_2;
import j7.x_2;

@Nullsafe(Nullsafe.Mode.LOCAL)
public class ProducerFactory {
  /**
   * Passed as the first constructor argument of the producer built by createDataFetchProducer.
   */
  public static final int DEFAULT_LIMIT = 5;

  public final y6.b_2 fileCache;
  public final y6.d_2 smallDiskCache;
  public final DimenRes2 executor;
  public final com.facebook.common.memory.b_2 byteBufferPool;
  public final i_2<CacheKey, PooledByteBuffer> encodedMemoryCache;
  public final u6.d_2 cacheKeyFactory;
  public final t6.f_2 platformDecoder;
  public final i_2<CacheKey, com.facebook.imagepipeline.image.a_2> bitmapMemoryCache;
  public final u6.b_2<CacheKey> bitmapRequests;
  public final u6.b_2<CacheKey> encodedRequests;
  public final c_2 bufferedDiskCache;
  public final c_2 smallBufferedDiskCache;
  public final int maxBitmapDimension;
  public final MediaSourceManager decodeOptions;
  public final boolean decodeCancellationEnabled;
  public final boolean resizeEnabled;
  public final boolean decodeEnabled;
  public final j5.a_2 config;
  public final int maxWidth;
  public final int maxHeight;
  /**
   * The only non-final setting. createDecodeProducer copies its current value into each producer
   * it builds, so setting it later leaves producers already built unchanged.
   */
  public boolean alwaysUseCache;
  public final boolean useDownsampling;
  /**
   * These three are filled from the application context in the constructor. Each local fetch
   * producer below takes one of them.
   */
  public AssetManager assetManager;
  public ContentResolver contentResolver;
  public Resources resources;

  /**
   * Stores its arguments as given, with two exceptions. Context is used only to reach the
   * application context and is not kept. imageTranscoderType is used only to build the two request
   * sets.
   */
  public ProducerFactory(
      Context context,
      j5.a_2 config,
      final y6.b_2 fileCache,
      final y6.d_2 smallDiskCache,
      boolean decodeCancellationEnabled,
      boolean resizeEnabled,
      boolean decodeEnabled,
      DimenRes2 executor,
      com.facebook.common.memory.b_2 byteBufferPool,
      i_2<CacheKey, com.facebook.imagepipeline.image.a_2> bitmapMemoryCache,
      i_2<CacheKey, PooledByteBuffer> encodedMemoryCache,
      c_2 bufferedDiskCache,
      c_2 smallBufferedDiskCache,
      u6.d_2 cacheKeyFactory,
      t6.f_2 platformDecoder,
      int maxWidth,
      int maxHeight,
      boolean alwaysUseCache,
      int maxBitmapDimension,
      MediaSourceManager decodeOptions,
      boolean useDownsampling,
      int imageTranscoderType) {
    // Calling getApplicationContext means the stored resolver, resources and assets belong to the
    // application, not to the Context passed in, which may be an Activity.
    this.contentResolver = context.getApplicationContext().getContentResolver();
    this.resources = context.getApplicationContext().getResources();
    this.assetManager = context.getApplicationContext().getAssets();
    this.config = config;
    this.fileCache = fileCache;
    this.smallDiskCache = smallDiskCache;
    this.decodeCancellationEnabled = decodeCancellationEnabled;
    this.resizeEnabled = resizeEnabled;
    this.decodeEnabled = decodeEnabled;
    this.executor = executor;
    this.byteBufferPool = byteBufferPool;
    this.bitmapMemoryCache = bitmapMemoryCache;
    this.encodedMemoryCache = encodedMemoryCache;
    this.bufferedDiskCache = bufferedDiskCache;
    this.smallBufferedDiskCache = smallBufferedDiskCache;
    this.cacheKeyFactory = cacheKeyFactory;
    this.platformDecoder = platformDecoder;
    // Builds two separate instances from the same imageTranscoderType. Both are handed to
    // createEncodedCacheProducer and createPartialDecodeBranchProducer, so producers from those
    // two methods share them.
    bitmapRequests = new u6.b_2<>(imageTranscoderType);
    encodedRequests = new u6.b_2<>(imageTranscoderType);
    this.maxWidth = maxWidth;
    this.maxHeight = maxHeight;
    this.alwaysUseCache = alwaysUseCache;
    this.maxBitmapDimension = maxBitmapDimension;
    this.decodeOptions = decodeOptions;
    this.useDownsampling = useDownsampling;
  }

  /**
   * Static because it needs no factory state. createBranchProducer is static for the same reason
   * and passes fcProducer first and hcProducer second.
   */
  public static j7.a_2 createAddProducer(
      d0_2<b7.d_2> inputProducer) {
    return new j7.a_2(inputProducer);
  }

  public static j7.f_2 createBranchProducer(
      d0_2<b7.d_2> fcProducer,
      d0_2<b7.d_2> hcProducer) {
    return new j7.f_2(fcProducer, hcProducer);
  }

  /**
   * Gets platformDecoder and executor.c(), the same executor call used by the network fetch and
   * partial decode producers.
   */
  public c0_2 createResizeProducer(
      d0_2<CloseableReference<com.facebook.imagepipeline.image.a_2>> nextProducer) {
    return new c0_2(nextProducer, platformDecoder, executor.c());
  }

  /**
   * Uses executor.d(), the pool and contentResolver, like createLocalFileFetchProducer and
   * createLocalContentFetchProducer. Only the class built differs.
   */
  public t_2 createLocalUriFetchProducer() {
    return new t_2(executor.d(), byteBufferPool, contentResolver);
  }

  /**
   * The two flags and the transcoder factory come from the caller, not from factory fields. The
   * resizeEnabled field is therefore never passed to this producer.
   */
  public u createNetworkFetchProducer(
      d0_2<b7.d_2> nextProducer,
      boolean resizeAndRotateEnabledForNetwork,
      TranscoderFactory imageTranscoderFactory) {
    return new u(
        executor.c(),
        byteBufferPool,
        nextProducer,
        resizeAndRotateEnabledForNetwork,
        imageTranscoderFactory);
  }

  public <T> j0_2<T> createThrottleProducer(d0_2<T> nextProducer) {
    return new j0_2<>(nextProducer);
  }

  /**
   * Wraps nextProducer with DEFAULT_LIMIT and executor.a(). No other method here uses
   * executor.a().
   */
  public <T> m0_2<T> createDataFetchProducer(
      d0_2<T> nextProducer) {
    return new m0_2<>(DEFAULT_LIMIT, executor.a(),nextProducer);
  }

  /**
   * Takes a ready array of producers instead of one next producer and passes the array reference
   * on as given.
   */
  public n0_2 createFallbackProducer(
      o0_2[] producers) {
    return new n0_2(producers);
  }

  public v_2 createPartialDecodeProducer(
          d0_2<b7.d_2> nextProducer) {
    return new v_2(executor.c(), byteBufferPool, nextProducer);
  }

  /**
   * Returns the general d0_2 type, so a caller needs a cast to reach ThreadHandoffProducer
   * members. The queue is supplied on each call and is not held by the factory.
   */
  public <T> d0_2<T> createThreadHandoffProducer(
          d0_2<T> producer,
          k0_2 threadHandoffProducerQueue) {
    return new ThreadHandoffProducer<>(producer, threadHandoffProducerQueue);
  }

  /**
   * The get producer and the plain bitmap cache producer both receive bitmapMemoryCache and
   * cacheKeyFactory. The key multiplex producer receives only the key factory.
   */
  public BitmapMemoryCacheGetProducer createBitmapMemoryCacheGetProducer(
      d0_2<CloseableReference<com.facebook.imagepipeline.image.a_2>> nextProducer) {
    return new BitmapMemoryCacheGetProducer(bitmapMemoryCache, cacheKeyFactory, nextProducer);
  }

  public BitmapMemoryCacheKeyMultiplexProducer createBitmapMemoryCacheKeyMultiplexProducer(
      d0_2<CloseableReference<com.facebook.imagepipeline.image.a_2>> nextProducer) {
    return new BitmapMemoryCacheKeyMultiplexProducer(cacheKeyFactory, nextProducer);
  }

  public BitmapMemoryCacheProducer createBitmapMemoryCacheProducer(
      d0_2<CloseableReference<com.facebook.imagepipeline.image.a_2>> nextProducer) {
    return new BitmapMemoryCacheProducer(bitmapMemoryCache, cacheKeyFactory, nextProducer);
  }

  public j7.e_2
  createDecodeProducer(
      d0_2<CloseableReference<com.facebook.imagepipeline.image.a_2>>
          nextProducer) {
    // Copies maxWidth, maxHeight and the current alwaysUseCache into the new producer. No executor
    // is passed here.
    return new j7.e_2(nextProducer, maxWidth, 
      maxHeight, alwaysUseCache);
  }
  /**
   * Receives the widest set of shared state: the encoded memory cache, both buffered disk caches,
   * the key factory and both request sets. It wraps a bitmap-reference producer, not a b7.d_2 one.
   */
  public com.facebook.imagepipeline.producers.b_2 createEncodedCacheProducer(
      d0_2<CloseableReference<com.facebook.imagepipeline.image.a_2>> nextProducer) {
    return new com.facebook.imagepipeline.producers.b_2(
        encodedMemoryCache,
        bufferedDiskCache,
        smallBufferedDiskCache,
        cacheKeyFactory,
        bitmapRequests,
        encodedRequests,
        nextProducer);
  }

  /**
   * Needs only the byte buffer pool, so it takes no next producer.
   */
  public com.facebook.imagepipeline.producers.d_2 createBitmapPoolProducer() {
    return new com.facebook.imagepipeline.producers.d_2(byteBufferPool);
  }

  public com.facebook.imagepipeline.producers.e_2 createImageDecodeProducer(
          d0_2<b7.d_2> nextProducer) {
    // Arguments are passed by position. If decodeCancellationEnabled, resizeEnabled and
    // decodeEnabled were reordered, the code would still compile but the flags would silently
    // swap. The same holds for fileCache and smallDiskCache if their types allowed it.
    return new com.facebook.imagepipeline.producers.e_2(
            config,
            executor.i(),
            fileCache,
            smallDiskCache,
            decodeCancellationEnabled,
            resizeEnabled,
            decodeEnabled,
            nextProducer,
            maxBitmapDimension,
            decodeOptions,
            null,
            g5.i_2.b);
  }

  public j7.p_2
  createPostprocessProducer(
          d0_2<CloseableReference<com.facebook.imagepipeline.image.a_2>>
                  nextProducer) {
    return new j7.p_2(nextProducer, executor.h());
  }

  /**
   * Takes the same four arguments as createDiskCacheReadProducer; only the producer class differs.
   */
  public com.facebook.imagepipeline.producers.f_2 createEncodedProbeProducer(
      d0_2<b7.d_2> nextProducer) {
    return new com.facebook.imagepipeline.producers.f_2(
        bufferedDiskCache, smallBufferedDiskCache, cacheKeyFactory, nextProducer);
  }

  public w_2 createDiskCacheReadProducer(
      d0_2<b7.d_2> nextProducer) {
    return new w_2(
        bufferedDiskCache, smallBufferedDiskCache, cacheKeyFactory, nextProducer);
  }

  /**
   * Passes the useDownsampling flag, which is fixed at construction, together with the key
   * factory.
   */
  public com.facebook.imagepipeline.producers.g_2 createDownsampleProducer(
      d0_2<b7.d_2> nextProducer) {
    return new com.facebook.imagepipeline.producers.g_2(
        cacheKeyFactory, useDownsampling, nextProducer);
  }

  /**
   * Is handed encodedMemoryCache and no disk cache, together with the key factory.
   */
  public x_2 createDiskCacheProducer(
          d0_2<b7.d_2> nextProducer) {
    return new x_2(encodedMemoryCache, cacheKeyFactory, nextProducer);
  }

  /**
   * Gets the same shared state as createEncodedCacheProducer except the encoded memory cache, and
   * wraps a b7.d_2 producer.
   */
  public h_2 createPartialDecodeBranchProducer(
      d0_2<b7.d_2> nextProducer) {
    return new h_2(
        bufferedDiskCache,
        smallBufferedDiskCache,
        cacheKeyFactory,
        bitmapRequests,
        encodedRequests,
        nextProducer);
  }

  /**
   * The only producer given assetManager. createResourceFetchProducer is likewise the only one
   * given resources.
   */
  public j createLocalAssetFetchProducer() {
    return new j(executor.d(), byteBufferPool, assetManager);
  }

  public k createLocalFileFetchProducer() {
    return new k(executor.d(), byteBufferPool, contentResolver);
  }

  public com.facebook.imagepipeline.producers.l createLocalContentFetchProducer() {
    return new com.facebook.imagepipeline.producers.l(executor.d(), byteBufferPool, contentResolver);
  }

  /**
   * Gets only the executor and the pool: no resolver, assets or resources.
   */
  public com.facebook.imagepipeline.producers.n_2 createQualifiedFetchProducer() {
    return new com.facebook.imagepipeline.producers.n_2(executor.d(), byteBufferPool);
  }

  public com.facebook.imagepipeline.producers.o_2 createResourceFetchProducer() {
    return new com.facebook.imagepipeline.producers.o_2(executor.d(), byteBufferPool, resources);
  }

  /**
   * Unlike the other producers on executor.d(), it gets no byte buffer pool.
   */
  public LocalVideoThumbnailProducer createLocalVideoThumbnailProducer() {
    return new LocalVideoThumbnailProducer(executor.d(), contentResolver);
  }

  /**
   * Declared as the general d0_2 type. It wraps the passed r producer together with byteBufferPool
   * and config.
   */
  public d0_2<b7.d_2> createRemoteThumbnailProducer(r maybeMediaThumbnailProducer) {
    return new com.facebook.imagepipeline.producers.q(byteBufferPool, config, maybeMediaThumbnailProducer);
  }

  /**
   * Receives only bufferedDiskCache, not smallBufferedDiskCache, plus the key factory, the pool
   * and config.
   */
  public s createMultiplexedDiskCacheProducer(
          d0_2<b7.d_2> nextProducer) {
    return new s(bufferedDiskCache, cacheKeyFactory, byteBufferPool, config, nextProducer);
  } 

  /**
   * Uses the same bitmapMemoryCache and cacheKeyFactory pair as the bitmap cache producers.
   */
  public b0_2 createPostprocessedBitmapProducer(
          d0_2<CloseableReference<com.facebook.imagepipeline.image.a_2>> nextProducer) {
    return new b0_2(bitmapMemoryCache, cacheKeyFactory, nextProducer);
  }

  public @Nullable d0_2<b7.d_2> createOptionalProducer(r thumbnailProducer) {
    return null;
  }
}
