/*
 * Forwards TaskSubject's stream into taskData: the constructor subscribes once, each TaskDataBean
 * becomes the LiveData value and an error is logged through onTaskError.
 */
package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.task.TaskDataBean;

import app.homepage.rx.TaskSubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class TaskViewModel  extends BasePresenter { // ViewModel 逻辑层
    public TaskSubject taskRepo = new TaskSubject(); // 数据源
    public MutableLiveData<TaskDataBean> taskData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的
    public TaskViewModel() {
        addDisposable(taskRepo.getSubject()
                .subscribe(taskDataBean -> {
                    onTaskLoaded(taskDataBean);
                }, t -> onTaskError(t)));
    }

    private void onTaskLoaded(TaskDataBean taskDataBean) throws Exception {
        // setValue needs the main thread, so the subject is expected to emit there.
        taskData.setValue(taskDataBean);
    }

    public static void onTaskError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("TaskDataBean", t);
    }


    public TaskSubject getTaskRepo() {
        return taskRepo;
    }
}
