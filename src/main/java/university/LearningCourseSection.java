/*
 * Shows courses in a horizontal RecyclerView found inside a given container, with each item sized
 * to a third of the screen width minus 80dp. The section keeps its own copy of the courses and
 * pushes it into the adapter, which copies it again. On a tap the adapter logs two events and
 * opens the course URL. The item width is a static shared by every section of this class and is
 * worked out once.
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

import com.kuaishou.biz_home.homepage.model.bean.UniversityEvroZaBean;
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

/**
 * Same horizontal three-across course list as UniversityCourseSection, for UniversityEvroZaBean
 * courses, and it also logs each course as it is bound.
 */
public class LearningCourseSection {
    /**
     * The section's copy of the courses; the adapter fills its own list from this one.
     */
    public List<UniversityEvroZaBean.Course> courses=new ArrayList<>();
    public Context context;
    public ViewGroup container;
    public RecyclerView recyclerView;
    public LearningCourseAdapter adapter;
    /**
     * Null until setTabName is called, so the adapter built in the constructor starts with a null
     * tab name.
     */
    public String tabName;
    /**
     * Shared by every instance and computed once. With a 1080px screen at density 3, (1080 - 240)
     * / 3 = 280px per item.
     */
    public static int itemWidth;

    public LearningCourseSection(Context context, ViewGroup container) {
        this.context = context;
        this.container = container;

        setupRecyclerView();
    }

    /**
     * Called from the constructor, so the container must already hold the courseList view. Each
     * call adds one more item decoration and replaces the adapter.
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
        adapter = new LearningCourseAdapter(tabName, recyclerView);
        adapter.setCourses(courses);
        recyclerView.setAdapter(adapter);
    }

    /**
     * A null or empty list keeps the courses already shown instead of clearing them. The adapter
     * then copies the list and the whole list is rebound.
     */
    public void setCourses(List<UniversityEvroZaBean.Course> courses) {
        if(!CollectionUtils2.isEmpty(courses)) {
            this.courses.clear();
            this.courses.addAll(courses);
        }
        adapter.setCourses(this.courses);
        adapter.notifyDataSetChanged();
    }

    /**
     * The new name reaches the adapter for later binds and clicks. Items that were already logged
     * keep the name they were logged with.
     */
    public void setTabName(String tabName) {
        this.tabName = tabName;
        if (adapter != null) adapter.setTabName(tabName);
    }

    /**
     * The adapter is the click listener for every item view and finds the tapped course from that
     * view's layout position.
     */
    public static class LearningCourseAdapter extends RecyclerView.Adapter<LearningCourseViewHolder> implements View.OnClickListener{
        public List<UniversityEvroZaBean.Course> courses=new ArrayList<>();
        public String tabName;
        public RecyclerView recyclerView;

        public LearningCourseAdapter(String tabName, RecyclerView recyclerView) {
            setTabName(tabName);
            this.recyclerView = recyclerView;
        }

        @NonNull
        @NotNull
        @Override
        public LearningCourseViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
            // Every item gets the same static width, which overrides the width set in the item
            // layout.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.courseItem, parent, false);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
            marginLayoutParams.width = getItemWidth();
            itemView.setLayoutParams(marginLayoutParams);
            itemView.setOnClickListener(this);
            return new LearningCourseViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull @NotNull LearningCourseViewHolder holder, int position) {
            holder.bind(courses.get(position), getItemWidth());
            HashMap<String, Object> coinLogParams = new HashMap<>();
            coinLogParams.put("tabName",tabName);
            coinLogParams.put("courseName",courses.get(position).mCourseName);
            StatLogger2.logEventWithParams("SELLER_HOME_PAGE","LEARNINGBASE_COURSE",coinLogParams);
        }

        @Override
        public int getItemCount() {
            return courses.size();
        }

        /**
         * Copies the list, so later changes to the caller's list show only after the next
         * setCourses.
         */
        public void setCourses(@NonNull List<UniversityEvroZaBean.Course> courses) {
            this.courses.clear();
            this.courses.addAll(courses);
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }

        @Override
        public void onClick(View v) {
            int position = recyclerView.getChildLayoutPosition(v);
            UniversityEvroZaBean.Course course = courses.get(position);
            if(TextUtils.isEmpty(course.mCourseUrl)) return;
            Map<String, Object> map = new HashMap<>();
            map.put("photo_id", course.mVideoId);
            map.put("tab_name", tabName);
            StatLogger2.logEventWithMap("SELLER_HOME_PAGE", "ESHOP_SCHOOL_CARD", map);

            HashMap<String, Object> coinLogParams = new HashMap<>();
            coinLogParams.put("tabName",tabName);
            coinLogParams.put("courseName",course.mCourseName);
            StatLogger2.logEventWithMap("SELLER_HOME_PAGE","LEARNINGBASE_COURSE",coinLogParams);
            UrlRouter.openUrl(course.mCourseUrl);
        }
    }

    public static class LearningCourseViewHolder extends RecyclerView.ViewHolder {
        public KwaiImageView cover;
        public TextView title;
        public TextView playCount;

        public LearningCourseViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        /**
         * The play-count font is set once here rather than on each bind.
         */
        public final void bindViews(View itemView) {
            cover = itemView.findViewById(ViewIds.courseCover);
            title = itemView.findViewById(ViewIds.courseName);
            playCount = itemView.findViewById(ViewIds.coursePlayCount);
            playCount.setTypeface(TypefaceProvider.loadTypeface());
        }

        /**
         * The cover is loaded at the item width and a fixed dimension height only when mCover is
         * non-empty. Only course type 1 shows the play count, with a 12dp icon on its left; every
         * other type hides it.
         */
        public void bind(UniversityEvroZaBean.Course course, int width) {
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
     * Returns 0 until the first section has been built.
     */
    public static int getItemWidth() {
        return itemWidth;
    }
}
