package viewarea;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 用于统计不同矩形区域面积的工具类。
 */
public class RectAreaStats {
    /** 单个整体矩形。 */
    public Rect viewBounds = new Rect();

    /** 按外接矩形统计的矩形集合。 */
    public ArrayList<RectF> visibleRects = new ArrayList<>();

    /** 按面积累加统计的矩形集合。 */
    public ArrayList<RectF> itemRects = new ArrayList<>();

    /** 另一组按外接矩形统计的矩形集合。 */
    public ArrayList<RectF> fullRects = new ArrayList<>();

    /**
     * 获取 viewBounds 的面积。
     *
     * @return 面积 / 1024
     */
    public long getViewAreaKb() {
        // Width is widened to long before multiplying, so the product cannot overflow int.
        // Example: 1080 x 2340 = 2527200 px, / 1024 = 2467.
        return (((long) this.viewBounds.width()) * this.viewBounds.height()) / 1024;
    }

    /**
     * 获取各个 item 占用区域面积总和。
     * <p>
     * 这里是简单累加，不会处理 item 之间的重叠。
     *
     * @return 面积总和 / 1024
     */
    public long getItemAreaKb() {
        long areaPx = 0L;
        Iterator<RectF> it = this.itemRects.iterator();
        while (it.hasNext()) {
            RectF rect = it.next();
            // The sum becomes a float and is truncated to long on every step, so fractions are
            // dropped per item.
            areaPx = (long) (areaPx + rect.width() * rect.height());
        }
        return areaPx / 1024;
    }

    /**
     * 获取 visibleRects 的外接矩形面积。
     * <p>
     * 使用 RectF.union 合并，得到的是包含所有矩形的外接矩形。
     *
     * @return 外接矩形面积 / 1024
     */
    public long getVisibleAreaKb() {
        RectF rect = new RectF();
        Iterator<RectF> it = this.visibleRects.iterator();
        while (it.hasNext()) {
            // RectF.union ignores empty rects and adopts the first non-empty one. An empty list
            // gives area 0. Example: (0,0,100,100) and (200,0,300,100) give (0,0,300,100), which
            // is 30000 / 1024 = 29.
            rect.union(it.next());
        }
        return (long) ((rect.width() * rect.height()) / 1024.0f);
    }

    /**
     * 获取 fullRects 的外接矩形面积，逻辑与 {@link #getVisibleAreaKb()} 相同。
     *
     * @return 外接矩形面积 / 1024
     */
    public long getFullAreaKb() {
        RectF rect = new RectF();
        Iterator<RectF> it = this.fullRects.iterator();
        while (it.hasNext()) {
            rect.union(it.next());
        }
        return (long) ((rect.width() * rect.height()) / 1024.0f);
    }
}
