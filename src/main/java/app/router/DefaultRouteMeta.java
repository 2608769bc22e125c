package app.router;

/**
 * 默认匹配格式的路由
 *
 */
public class DefaultRouteMeta extends RouteMeta {
}
