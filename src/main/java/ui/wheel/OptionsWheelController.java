/*
 * Drives up to three wheel views found in a root view, pushing style settings to all three and
 * loading them with either independent lists (setItems) or nested lists (setLinkedItems). In
 * linked mode, a pick on wheel one reloads wheel two from secondItems, and a pick on wheel two
 * reloads wheel three from thirdItems. Each change is reported to optionsSelectListener as three
 * indices. The listener and linkage flag are read when the lists are loaded, so set them before
 * setItems or setLinkedItems. setCurrentItems relies on the lists kept by setLinkedItems.
 */
package ui.wheel;

import android.graphics.Typeface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.CustomWheelView;
import com.contrarywind.view.WheelView;

import java.util.List;

import adapter.data.ListDataAdapter;
import app.res.values.WheelIds;

public class OptionsWheelController<T> {

    public View rootView;   //当前视图
    public CustomWheelView wv_option1;  //第一级
    public CustomWheelView wv_option2;  //第二级
    public CustomWheelView wv_option3;  //第三级
    /**
     * True by default; read by setLinkedItems when attaching cascade listeners and by
     * setCurrentItems.
     */
    public boolean linkage;  //联动

    /**
     * Kept only by setLinkedItems: wheel one's index picks an inner list of secondItems, and
     * indices one and two pick a list in thirdItems.
     */
    public List<T> firstItems;  //一级数据
    public List<List<T>> secondItems;  //二级数据
    public List<List<List<T>>> thirdItems;  //三级数据

    /**
     * Built in setLinkedItems; the first calls the second so a change on wheel one cascades down
     * to wheel three.
     */
    public OnItemSelectedListener firstSelectListener;
    public OnItemSelectedListener secondSelectListener;

    public int outerTextColor;  //距离中心两边文字颜色
    public int centerTextColor;  //中心文字颜色
    public int dividerColor; // 分隔线颜色

    public float lineSpacing;
    public float itemHeight;
    /**
     * When false, a cascade keeps the lower wheel's current index clamped to the new list; when
     * true it resets that wheel to 0.
     */
    public boolean isOptions;   //是否分开

    public OnOptionsSelectChangeListener optionsSelectListener;   //回调方法
    public WheelView.DividerType dividerType;


    public OptionsWheelController(View view, boolean isOptions) {
        this.isOptions = isOptions;
        linkage = true;
        this.rootView = view;
        wv_option1 = view.findViewById(WheelIds.options1);
        wv_option2 = view.findViewById(WheelIds.options2);
        wv_option3 = view.findViewById(WheelIds.options3);
    }


    /**
     * Each apply method pushes the stored field to all three wheels, and its setter stores the
     * value first.
     */
    public final void applyCenterTextColor() {
        wv_option1.setTextColorCenter(centerTextColor);
        wv_option2.setTextColorCenter(centerTextColor);
        wv_option3.setTextColorCenter(centerTextColor);
    }

    public void setCenterTextColor(int centerTextColor) {
        this.centerTextColor = centerTextColor;
        applyCenterTextColor();
    }

    public final void applyOuterTextColor() {
        wv_option1.setTextColorOut(outerTextColor);
        wv_option2.setTextColorOut(outerTextColor);
        wv_option3.setTextColorOut(outerTextColor);
    }

    public void setOuterTextColor(int outerTextColor) {
        this.outerTextColor = outerTextColor;
        applyOuterTextColor();
    }

    public void setTextXOffsets(int X_offset1, int X_offset2, int X_offset3) {
        wv_option1.setTextXOffset(X_offset1);
        wv_option2.setTextXOffset(X_offset2);
        wv_option3.setTextXOffset(X_offset3);
    }

    public void setTypeface(Typeface font) {
        wv_option1.setTypeface(font);
        wv_option2.setTypeface(font);
        wv_option3.setTypeface(font);
    }

    public void setOuterTextSize(int outerTextSize) {
        wv_option1.setOuterTextSize(outerTextSize);
        wv_option2.setOuterTextSize(outerTextSize);
        wv_option3.setOuterTextSize(outerTextSize);
    }

    /**
     * An index past the end of its current nested list is reported as 0. Example: wheel one at 2,
     * secondItems.get(2) has 3 entries, wheel two reports 5, so 0 is returned. The third check
     * uses the already-corrected second index.
     */
    public int[] getCurrentItems() {
        int[] currentItems = new int[3];
        currentItems[0] = wv_option1.getCurrentItem();

        if (secondItems != null && secondItems.size() > 0) {
            currentItems[1] = wv_option2.getCurrentItem() > secondItems.get(currentItems[0]).size() - 1 ? 0 : wv_option2.getCurrentItem();
        } else {
            currentItems[1] = wv_option2.getCurrentItem();
        }

        if (thirdItems != null && thirdItems.size() > 0) {
            currentItems[2] = wv_option3.getCurrentItem() > thirdItems.get(currentItems[0]).get(currentItems[1]).size() - 1 ? 0 : wv_option3.getCurrentItem();
        } else {
            currentItems[2] = wv_option3.getCurrentItem();
        }

        return currentItems;
    }

    public void setLoop(boolean cyclic) {
        wv_option1.g(cyclic);
        wv_option2.g(cyclic);
        wv_option3.g(cyclic);
    }


    /**
     * Lower wheels get new adapters from the nested lists before their index is set, so each index
     * refers to the new list; option1 and option2 must be valid indices into those lists.
     */
    public final void applyLinkedItems(int option1, int option2, int option3) {
        if (firstItems != null) {
            wv_option1.setCurrentItem(option1);
        }
        if (secondItems != null) {
            wv_option2.setAdapter(new ListDataAdapter<>(secondItems.get(option1)));//设置第2级数据
            wv_option2.setCurrentItem(option2);
        }
        if (thirdItems != null) {
            wv_option3.setAdapter(new ListDataAdapter<>(thirdItems.get(option1).get(option2)));//设置第3级数据
            wv_option3.setCurrentItem(option3);
        }
    }


    /**
     * Without linkage only indices move; adapters stay as they were.
     */
    public void setCurrentItems(int option1, int option2, int option3) {
        if (linkage) {
            applyLinkedItems(option1, option2, option3);
        } else {
            wv_option1.setCurrentItem(option1);
            wv_option2.setCurrentItem(option2);
            wv_option3.setCurrentItem(option3);
        }
    }

    /**
     * 设置是否循环滚动
     */
    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        wv_option1.setCyclic(cyclic1);
        wv_option2.setCyclic(cyclic2);
        wv_option3.setCyclic(cyclic3);
    }

    public final void applyDividerColor() {
        wv_option1.setDividerColor(dividerColor);
        wv_option2.setDividerColor(dividerColor);
        wv_option3.setDividerColor(dividerColor);
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        applyDividerColor();
    }

    public final void applyDividerType() {
        wv_option1.setDividerType(dividerType);
        wv_option2.setDividerType(dividerType);
        wv_option3.setDividerType(dividerType);
    }

    public void setDividerType(WheelView.DividerType dividerType) {
        this.dividerType = dividerType;
        applyDividerType();
    }

    public void setItemHeight(float itemHeight) {
        this.itemHeight = itemHeight;
        wv_option1.setItemHeight(itemHeight);
        wv_option2.setItemHeight(itemHeight);
        wv_option3.setItemHeight(itemHeight);
    }

    /**
     * 设置选项的单位
     */
    public void setLabels(String label1, String label2, String label3) {
        if (label1 != null) {
            wv_option1.setLabel(label1);
        }
        if (label2 != null) {
            wv_option2.setLabel(label2);
        }
        if (label3 != null) {
            wv_option3.setLabel(label3);
        }
    }

    public final void applyLineSpacing() {
        wv_option1.setLineSpacingMultiplier(lineSpacing);
        wv_option2.setLineSpacingMultiplier(lineSpacing);
        wv_option3.setLineSpacingMultiplier(lineSpacing);
    }


    public void setLineSpacingMultiplier(float lineSpacing) {
        this.lineSpacing = lineSpacing;
        applyLineSpacing();
    }


    public void setLinkage(boolean linkage) {
        this.linkage = linkage;
    }


    /**
     * Loads three independent lists. Wheel one resets to 0, while wheels two and three keep their
     * index over the new data. A null list hides its wheel.
     */
    public void setItems(List<T> option1Items, List<T> option2Items,
                         List<T> option3Items) {
        wv_option1.setAdapter(new ListDataAdapter<>(option1Items));  //设置第一级数据
        wv_option1.setCurrentItem(0);// 初始化时显示的数据

        if (option2Items != null) {
            wv_option2.setAdapter(new ListDataAdapter<>(option2Items));  //设置第2级数据
        }
        // Re-applies the wheel's own index after the adapter swap.
        wv_option2.setCurrentItem(wv_option2.getCurrentItem());


        if (option3Items != null) {
            wv_option3.setAdapter(new ListDataAdapter<>(option3Items)); //设置第3级数据
        }
        wv_option3.setCurrentItem(wv_option3.getCurrentItem());


        wv_option1.setIsOptions(true);
        wv_option2.setIsOptions(true);
        wv_option3.setIsOptions(true);

        // 选项1回调
        if (optionsSelectListener != null) {
            wv_option1.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    int opt2 = wv_option2.getCurrentItem();
                    int opt3 = wv_option3.getCurrentItem();
                    optionsSelectListener.onOptionsSelectChanged(index, opt2, opt3);
                }
            });
        }

        // 选项2回调
        if (option2Items == null) {
            wv_option2.setVisibility(View.GONE);
        } else {
            wv_option2.setVisibility(View.VISIBLE);
            if (optionsSelectListener != null) {
                wv_option2.setOnItemSelectedListener(index -> {
                    int opt1 = wv_option1.getCurrentItem();
                    int opt3 = wv_option3.getCurrentItem();
                    optionsSelectListener.onOptionsSelectChanged(opt1, index, opt3);
                });
            }
        }

        // 选项3回调
        if (option3Items == null) {
            wv_option3.setVisibility(View.GONE);
        } else {
            wv_option3.setVisibility(View.VISIBLE);
            if (optionsSelectListener != null) {
                wv_option3.setOnItemSelectedListener(index -> {
                    int opt1 = wv_option1.getCurrentItem();
                    int opt2 = wv_option2.getCurrentItem();
                    optionsSelectListener.onOptionsSelectChanged(opt1, opt2, index);
                });
            }
        }
    }


    /**
     * 设置回调函数
     */
    public void setOptionsSelectListener(OnOptionsSelectChangeListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }


    /**
     * Shows the first branch: wheel two lists secondItems.get(0) and wheel three lists
     * thirdItems.get(0).get(0). Any nested list given must be non-empty at index 0.
     */
    public void setLinkedItems(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.firstItems = options1Items;
        this.secondItems = options2Items;
        this.thirdItems = options3Items;
        //选项1
        wv_option1.setAdapter(new ListDataAdapter<>(options1Items));  //设置第一级数据
        wv_option1.setCurrentItem(0);// 初始化时显示的数据

        //选项2
        if (secondItems != null) {
            wv_option2.setAdapter(new ListDataAdapter<>(secondItems.get(0))); //设置第2级数据
        }
        wv_option2.setCurrentItem(wv_option2.getCurrentItem());

        //选项3
        if (thirdItems != null) {
            wv_option3.setAdapter(new ListDataAdapter<>(thirdItems.get(0).get(0)));
        }
        wv_option3.setCurrentItem(wv_option3.getCurrentItem());

        wv_option1.setIsOptions(true);
        wv_option2.setIsOptions(true);
        wv_option3.setIsOptions(true);

        if (secondItems == null) {
            wv_option2.setVisibility(View.GONE);
        } else {
            wv_option2.setVisibility(View.VISIBLE);
        }
        if (thirdItems == null) {
            wv_option3.setVisibility(View.GONE);
        } else {
            wv_option3.setVisibility(View.VISIBLE);
        }

        firstSelectListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {

                // With no second level, wheel one's index is reported with zeros for the other
                // two.
                if (secondItems == null) {
                    if (optionsSelectListener != null) {
                        optionsSelectListener.onOptionsSelectChanged(wv_option1.getCurrentItem(), 0, 0);
                    }
                    return;
                }
                int opt2 = 0;
                if (!isOptions) {
                    opt2 = wv_option2.getCurrentItem();
                    // Example: wheel two at 4 and the new list has 3 entries, so opt2 becomes 2.
                    // An index equal to the last one is left unchanged.
                    if (opt2 >= secondItems.get(index).size() - 1) {
                        opt2 = secondItems.get(index).size() - 1;
                    }
                }

                wv_option2.setAdapter(new ListDataAdapter<>(secondItems.get(index)));//设置第2级数据
                wv_option2.setCurrentItem(opt2);

                // With a third level, the report comes from secondSelectListener after it reloads
                // wheel three. That field is assigned later in this method, but before any wheel
                // can fire.
                if (thirdItems != null) {
                    secondSelectListener.onItemSelected(opt2);
                } else {
                    if (optionsSelectListener != null) {
                        optionsSelectListener.onOptionsSelectChanged(index, opt2, 0);
                    }
                }
            }
        };
        secondSelectListener = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                if (thirdItems == null) {
                    if (optionsSelectListener != null) {
                        optionsSelectListener.onOptionsSelectChanged(wv_option1.getCurrentItem(), index, 0);
                    }
                    return;
                }
                //滚轮不循环时，第一项划到最后一项，要重新设置，防止数组越界崩溃
                int opt1 = wv_option1.getCurrentItem();
                // Clamps wheel one's index to thirdItems and this index to the second-level list,
                // so the nested lookups below stay in range.
                if (opt1 >= thirdItems.size() - 1) {
                    opt1 = thirdItems.size() - 1;
                }
                if (index >= secondItems.get(opt1).size() - 1) {
                    index = secondItems.get(opt1).size() - 1;
                }

                int opt3 = 0;
                // Same rule as for wheel two: keep wheel three's index clamped to the new list, or
                // reset to 0 when isOptions is true.
                if (!isOptions) {
                    opt3 = wv_option3.getCurrentItem();
                    if (opt3 >= thirdItems.get(opt1).get(index).size() - 1) {
                        opt3 = thirdItems.get(opt1).get(index).size() - 1;
                    }
                }
                wv_option3.setAdapter(new ListDataAdapter<>(thirdItems.get(wv_option1.getCurrentItem()).get(index)));//设置第3级数据
                wv_option3.setCurrentItem(opt3);
                if (optionsSelectListener != null) {
                    optionsSelectListener.onOptionsSelectChanged(wv_option1.getCurrentItem(), index, opt3);
                }
            }
        };

        //联动监听器
        if (options1Items != null && linkage) {
            wv_option1.setOnItemSelectedListener(firstSelectListener);
        }

        if (options2Items != null && linkage) {
            wv_option2.setOnItemSelectedListener(secondSelectListener);
        }

        if (options3Items != null && linkage) {
            if (optionsSelectListener != null) {
                wv_option3.setOnItemSelectedListener(index -> {
                    int opt1 = wv_option1.getCurrentItem();
                    int opt2 = wv_option2.getCurrentItem();

                    optionsSelectListener.onOptionsSelectChanged(opt1, opt2, index);
                });
            }
        }
    }

    public void setCenterTextSize(int centerTextSize) {
        // The int size is widened to float for the wheel API.
        wv_option1.setCenterTextSize((float) (centerTextSize));
        wv_option2.setCenterTextSize((float) (centerTextSize));
        wv_option3.setCenterTextSize((float) (centerTextSize));

    }

}
