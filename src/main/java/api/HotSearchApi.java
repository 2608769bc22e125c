package api;

import com.kwai.biz_search.search.hot.HotSearchData;

import app.chunk.ResultWrapper;

import io.reactivex.Observable;

/** Back-end call for the search page's hot words. */
public interface HotSearchApi {

    Observable<ResultWrapper<HotSearchData>> fetchHotWords();
}
