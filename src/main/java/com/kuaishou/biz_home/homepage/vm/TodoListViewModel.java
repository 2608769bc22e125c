package com.kuaishou.biz_home.homepage.vm;

import androidx.lifecycle.MutableLiveData;

import com.kuaishou.biz_home.homepage.model.bean.TodoListDataBean;

import app.homepage.rx.TodoListSubject;
import app.util.ErrorUtil;

import presenter.BasePresenter;

public class TodoListViewModel  extends BasePresenter { // ViewModel 逻辑层
    public TodoListSubject todoRepo = new TodoListSubject(); // 数据源
    public MutableLiveData<TodoListDataBean> todoData = new MutableLiveData<>(); //出参，具体的数据，每个模块的model都是不同的
    public TodoListViewModel() {
        // After an error the Rx stream is finished, and because this instance subscribes only once
        // it receives no further to-do data.
        addDisposable(todoRepo.getSubject()
                .subscribe(todoDataBean -> {
                    onTodoLoaded(todoDataBean);
                }, t -> onTodoError(t)));
    }

    private void onTodoLoaded(TodoListDataBean todoDataBean) throws Exception {
        todoData.setValue(todoDataBean);
    }

    public static void onTodoError(Throwable t) throws Exception {
        ErrorUtil.logErrorWithTag("BannerViewModel", t);
    }


    public TodoListSubject getTodoRepo() {
        return todoRepo;
    }
}
