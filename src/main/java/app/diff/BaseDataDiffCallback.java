/*
 * Tells DiffUtil how two lists of BaseDataBean differ. Rows are paired by component type, their
 * contents are compared through ObjectsCompat2.safeEquals, and a changed row carries its new bean
 * as the payload. DiffUtil reads the two sizes first, then calls the item, content and payload
 * checks with positions inside those sizes. Each override first lets PatchProxy supply a result
 * and uses it when it is not the PatchProxyResult.class marker.
 */
package app.diff;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.kuaishou.merchant.core.model.BaseDataBean;
import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import app.util.ObjectsCompat2;

import java.util.ArrayList;

public class BaseDataDiffCallback extends DiffUtil.Callback {

    public ArrayList<BaseDataBean> oldList;
    public ArrayList<BaseDataBean> newList;

    /**
     * Keeps the given list references rather than copies, so both lists must stay non-null and
     * unchanged until the diff has been computed.
     */
    public BaseDataDiffCallback(ArrayList<BaseDataBean> oldData, ArrayList<BaseDataBean> newData) {
        oldList = oldData;
        newList = newData;
    }

    @Override
    public int getOldListSize() {
        Object result = PatchProxy.apply(null, this, BaseDataDiffCallback.class, "1");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        Object result = PatchProxy.apply(null, this, BaseDataDiffCallback.class, "2");
        if (result != PatchProxyResult.class) {
            return ((Number) result).intValue();
        }
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        if (PatchProxy.isSupport(BaseDataDiffCallback.class)) {
            Object result = PatchProxy.applyTwoRefs(oldItemPosition, newItemPosition, this, BaseDataDiffCallback.class, "3");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        // Rows whose component types compare equal with == are paired as one item even when their
        // data differ; such a pair then goes on to areContentsTheSame.
        return oldList.get(oldItemPosition).getComponentType() == newList.get(newItemPosition).getComponentType();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        if (PatchProxy.isSupport(BaseDataDiffCallback.class)) {
            Object result = PatchProxy.applyTwoRefs(oldItemPosition, newItemPosition, this, BaseDataDiffCallback.class, "4");
            if (result != PatchProxyResult.class) {
                return ((Boolean) result).booleanValue();
            }
        }
        return ObjectsCompat2.safeEquals(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        if (PatchProxy.isSupport(BaseDataDiffCallback.class)) {
            Object result = PatchProxy.applyTwoRefs(oldItemPosition, newItemPosition, this, BaseDataDiffCallback.class, "5");
            if (result != PatchProxyResult.class) {
                return result;
            }
        }
        // DiffUtil asks for a payload only for paired items whose contents differ, and returning
        // the whole new bean lets the adapter rebind from it.
        return newList.get(newItemPosition);
    }
}
