package app.image.cache;

import com.facebook.cache.common.BaseCacheEventListener;
import com.facebook.cache.common.CacheKey;

import u6.i_2;

/**
 * 占位的空实现缓存监听器
 */
public class NoOpCacheEventListener extends BaseCacheEventListener implements i_2 {

  public void onEntryEvicted(CacheKey key) {}

  @Override
  public void a(CacheKey key) {}

  @Override
  public void b(CacheKey key) {}

  @Override
  public void c(CacheKey key) {}

  @Override
  public void d(CacheKey key) {}

  @Override
  public void e(CacheKey key) {}

  @Override
  public void f(CacheKey key) {}

  @Override
  public void g(CacheKey key) {}

  @Override
  public void h(CacheKey key) {}

  @Override
  public void i(com.facebook.imagepipeline.cache.i_2<?, ?> result) {}

  @Override
  public void j(CacheKey key) {}

  @Override
  public void k(CacheKey key) {}

  @Override
  public void l(CacheKey key) {}

  @Override
  public void m(com.facebook.imagepipeline.cache.i_2<?, ?> result) {}

  @Override
  public void n(CacheKey key) {}

}
