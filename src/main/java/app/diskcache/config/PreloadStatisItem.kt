package app.diskcache.config

/**
 * 预加载统计项（按缓存路径记录）。
 */
class PreloadStatisItem
