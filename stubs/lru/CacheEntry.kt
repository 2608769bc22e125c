// Disk-cache library's entry type (outside code): one cached file with its use statistics, the app's cache entry.
package lru

typealias CacheEntry = cache.disk.CacheEntry2
