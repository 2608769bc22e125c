// Logging SDK (outside code): the base of the app's event logger; it keeps the current page and its listeners and hands events to the subclass.
package com.velbeno.gifshow.log;

import android.app.Application;
import android.content.Context;
import android.view.View;
import com.kuaishou.client.log.content.packages.nano.ClientContentWrapper;
import com.kuaishou.client.log.event.packages.nano.ClientEvent;
import com.kuaishou.client.log.stat.packages.nano.ClientStat;
import app.page3.BowlContext;
import app.melrodor.CommonParams;
import app.melrodor.LogEventFactory;
import app.page3.ReportParams;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class f_2 implements ILogManager {
    protected final Context context;
    protected final ReportParams reportParams;
    protected final Application application;

    private final List<LogPageListener> pageListeners = new CopyOnWriteArrayList<>();
    private volatile ILogManager.PageContext currentPageContext;

    public f_2(Context context, ReportParams reportParams, Application application) {
        this.context = context;
        this.reportParams = reportParams;
        this.application = application;
    }

    @Override
    public void addPageListener(LogPageListener listener) {
        if (listener != null && !pageListeners.contains(listener)) {
            pageListeners.add(listener);
        }
    }

    @Override
    public void registerPageChangeListener(LogPageListener listener) {
        addPageListener(listener);
    }

    public void removePageListener(LogPageListener listener) {
        pageListeners.remove(listener);
    }

    @Override
    public ILogManager.PageContext getCurrentPageContext() {
        return currentPageContext;
    }

    @Override
    public void logCustomEvent(String eventAction, String eventRefer, int type) {
        logCustomEvent(eventAction, eventRefer);
    }
    public abstract void A(String name, ClientStat.StatPackage stat, BowlContext bowl);

    public abstract void A0(ClientEvent.ShowEvent event, boolean isPage, ClientContentWrapper.ContentWrapper content);

    public abstract void C(ClientEvent.LaunchEvent event);

    public abstract void D(ClientEvent.ClickEvent event, boolean isPage);

    public abstract void E(ClientEvent.FixAppEvent event);

    public abstract void F0(ClientStat.StatPackage stat, boolean isPage);

    public abstract void G(ClientEvent.ClickEvent event, boolean isPage, ClientContentWrapper.ContentWrapper content);

    public abstract void H(String tag, ClientEvent.EventPackage event);

    public abstract void I0(String action, ClientEvent.ShareEvent event);

    public abstract void M(ClientEvent.ExceptionEvent event);

    public abstract void O0(String name, ClientEvent.ShowEvent event, BowlContext bowl, boolean isPage, ClientContentWrapper.ContentWrapper content, CommonParams params);

    public abstract void R(LogEventFactory.SearchParams searchParams);

    public abstract void U(String tag, ClientStat.StatPackage stat, BowlContext bowl, boolean isPage);

    public abstract void W(String name, ClientEvent.ClickEvent event, BowlContext bowl, boolean isPage, ClientContentWrapper.ContentWrapper content, CommonParams params);

    public abstract void d0(String name, ClientEvent.ClickEvent event, BowlContext bowl, boolean isPage, ClientContentWrapper.ContentWrapper content);

    public abstract void e0(String name, ClientEvent.ShowEvent event, BowlContext bowl);

    public abstract void i0(ClientEvent.ShareEvent event);

    public abstract void j(String name, ClientEvent.ClickEvent event, BowlContext bowl);

    public abstract void j0(ClientEvent.FirstLaunchEvent event, CommonParams params);

    public abstract void logEvent(ClientEvent.ShowEvent event);

    public abstract void logEvent(ClientStat.StatPackage statPackage);

    public abstract void logEvent(ClientEvent.ClickEvent event);

    public abstract void m(ClientEvent.ClickEvent event, boolean isPage, ClientContentWrapper.ContentWrapper content, CommonParams commonParams, View psView);

    public abstract void m0(ClientEvent.ClickEvent event, boolean isPage, ClientContentWrapper.ContentWrapper content, CommonParams params);

    public abstract void n0(String name, ClientEvent.ShowEvent event, BowlContext bowl, boolean isPage);

    public abstract void o0(ClientEvent.ExceptionEvent event);

    public abstract void r(String name, ClientEvent.ExceptionEvent event);

    public abstract void t0(String name, ClientEvent.ClickEvent event, BowlContext bowl, boolean isPage);

    public abstract void u(String name, ClientEvent.ShowEvent showEvent, BowlContext bowl, boolean isPage, ClientContentWrapper.ContentWrapper content);

    public abstract void v0(ClientEvent.ShowEvent event, boolean isPage, ClientContentWrapper.ContentWrapper content, CommonParams commonParams);

    public abstract void w(ClientEvent.ShareEvent event, ClientContentWrapper.ContentWrapper content);

    public abstract void x(ClientEvent.ExceptionEvent event, boolean isPage, CommonParams commonParams);

    public abstract void z(LogEventFactory.TaskParams taskParams);

    public abstract void z0(ClientEvent.ShowEvent event, boolean isPage);

    public abstract void Y(ClientEvent.ODOTEvent event);

    public abstract void logCustomEvent(String eventAction, String eventRefer);

}
