/*
 * Shows courses in a horizontal RecyclerView found inside a given container, three across: each
 * item is a third of the screen width minus 80dp. The section keeps its own copy of the list and
 * hands it to the adapter, which copies it again. A tap on an item logs the course's video id and
 * tab name, then opens the course URL. The item width is a static shared by every instance and
 * computed once.
 */
package university;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kuaishou.biz_home.homepage.model.bean.UniversityDataBean;
import com.velbeno.gifshow.image.KwaiImageView;
import com.velbeno.utility.TextUtils;

import decoration.SpaceItemDecoration;

import util.CollectionUtils2;
import utils.ScreenUtils;

import app.util.StatLogger2;
import app.resource2.ResourceUtils;
import app.homepage.utils.ImageBindHelper;
import app.util.UrlRouter;
import ui.font.TypefaceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

import res.DimenIds;
import res.DrawableIds;
import res.LayoutIds;
import res.ViewIds;

public class UniversityCourseSection {
    /**
     * The section's own list, which is the source for the adapter's copy.
     */
    public List<UniversityDataBean.Course> courses=new ArrayList<>();
    public Context context;
    public ViewGroup container;
    public RecyclerView recyclerView;
    public CourseAdapter adapter;
    /**
     * Null until setTabName is called; the adapter created during construction starts with a null
     * tab name.
     */
    public String tabName;
    /**
     * Shared across instances and set only while it is 0. For example, a 720px screen at density 2
     * gives (720 - 160) / 3 = 186px, with the fraction dropped by the int cast.
     */
    public static int itemWidth;

    public UniversityCourseSection(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;

        setupRecyclerView();
    }

    /**
     * Runs from the constructor, so container must already contain the courseList view. Each call
     * adds another item decoration and installs a fresh adapter.
     */
    public final void setupRecyclerView() {
        if (itemWidth == 0) {
            itemWidth = (int)(1f * (ResourceUtils.getScreenWidth() - ScreenUtils.dpToPx(context, 80)) / 3);
        }
        recyclerView = container.findViewById(ViewIds.courseList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpaceItemDecoration(0, ScreenUtils.dpToPx(context, 15), ScreenUtils.dpToPx(context, 15), ScreenUtils.dpToPx(context, 10)));
        adapter = new CourseAdapter(tabName, recyclerView);
        adapter.setCourses(courses);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Null or empty input leaves the current courses in place. In every case the adapter is
     * refilled and the whole list is rebound.
     */
    public void setCourses(List<UniversityDataBean.Course> courses) {
        if(!CollectionUtils2.isEmpty(courses)) {
            this.courses.clear();
            this.courses.addAll(courses);
        }
        adapter.setCourses(this.courses);
        adapter.notifyDataSetChanged();
    }

    /**
     * Forwards to the adapter when it exists, so clicks after this call log the new name.
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
        if (adapter != null) adapter.setTabName(tabName);
    }

    /**
     * Acts as the click listener of every item view and maps the tapped view back to a course
     * through its layout position.
     */
    public static class CourseAdapter extends RecyclerView.Adapter<CourseViewHolder> implements View.OnClickListener{
        public List<UniversityDataBean.Course> courses=new ArrayList<>();
        public String tabName;
        public RecyclerView recyclerView;

        public CourseAdapter(String tabName, RecyclerView recyclerView) {
            setTabName(tabName);
            this.recyclerView = recyclerView;
        }

        @NonNull
        @NotNull
        @Override
        public CourseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            // Each item width is set from the shared static width, replacing the width from the
            // layout file.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.courseItem, parent, false);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            marginLayoutParams.width = getItemWidth();
            itemView.setLayoutParams(marginLayoutParams);
            itemView.setOnClickListener(this);
            return new CourseViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull CourseViewHolder holder, int position) {
            holder.bind(courses.get(position), getItemWidth());
        }

        @Override
        public int getItemCount() {
            return courses.size();
        }

        /**
         * Copies the given courses into the adapter's own list, so the caller's list can change
         * without affecting what is shown.
         */
        public void setCourses(@NonNull List<UniversityDataBean.Course> courses) {
            this.courses.clear();
            this.courses.addAll(courses);
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        @Override
        public void onClick(View v) {
            int position = recyclerView.getChildLayoutPosition(v);
            UniversityDataBean.Course course = courses.get(position);
            if(TextUtils.isEmpty(course.mCourseUrl)) return;
            Map<String, Object> map = new HashMap<>();
            map.put("photo_id", course.mVideoId);
            map.put("tab_name", tabName);
            StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "ESHOP_SCHOOL_CARD", map);
            UrlRouter.openUrl(course.mCourseUrl);
        }
    }

    public static class CourseViewHolder extends RecyclerView.ViewHolder {
        public KwaiImageView cover;
        public TextView title;
        public TextView playCount;

        public CourseViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        public final void bindViews(View itemView) {
            cover = itemView.findViewById(ViewIds.courseCover);
            title = itemView.findViewById(ViewIds.courseName);
            playCount = itemView.findViewById(ViewIds.coursePlayCount);
            // The font is applied once per holder, not on every bind.
            playCount.setTypeface(TypefaceProvider.loadTypeface());
        }

        /**
         * The cover loads only when mCover is non-empty, sized to the item width and a fixed
         * dimension height. The play count and its 12dp icon show only for course type 1, and any
         * other type hides it.
         */
        public void bind(UniversityDataBean.Course course, int width) {
            if (!TextUtils.isEmpty(course.mCover)) {
                ImageBindHelper.bindCdnUrl(cover, course.mCover, width, ResourceUtils.getDimensionPixelSize(DimenIds.courseCoverDimen));
            }
            title.setText(TextUtils.emptyIfNull(course.mCourseName));
            if (course.mCourseType != 1) {
                playCount.setVisibility(View.GONE);
                return;
            }
            playCount.setVisibility(View.VISIBLE);
            playCount.setText(TextUtils.emptyIfNull(course.mPlayCountText));
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), DrawableIds.playCountIcon);
            if (drawable != null) {
                drawable.setBounds(0, 0, ScreenUtils.dpToPx(itemView.getContext(), 12), ScreenUtils.dpToPx(itemView.getContext(), 12));
                playCount.setCompoundDrawables(drawable, null, null, null);
            }
        }
    }

    /**
     * Stays 0 until the first section computes it.
     */
    public static int getItemWidth() {
        return itemWidth;
    }
}
