package app.api;

import com.lorbetro.tv.yiqikantv.bean.base.BaseListResult;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.MovieDetail;
import com.lorbetro.tv.yiqikantv.mode.request.AddCollectionRequest;
import com.lorbetro.tv.yiqikantv.mode.request.AddPlayHistoryRequest;
import com.lorbetro.tv.yiqikantv.mode.request.RegisterRequest;
import com.lorbetro.tv.yiqikantv.mode.request.RemoteErrorLogRequest;
import com.lorbetro.tv.yiqikantv.mode.request.RemoveCollectionRequest;
import com.lorbetro.tv.yiqikantv.mode.request.SavePhoneLoginLogRequest;
import com.lorbetro.tv.yiqikantv.mode.request.SendPhoneCode;
import com.lorbetro.tv.yiqikantv.mode.request.UserLogoutRequest;
import com.lorbetro.tv.yiqikantv.mode.result.CollectionInfoResult;
import com.lorbetro.tv.yiqikantv.mode.result.GuessWhatYouLike;
import com.lorbetro.tv.yiqikantv.mode.result.HotMovieSearchResult;
import com.lorbetro.tv.yiqikantv.mode.result.PublishNotice;
import com.lorbetro.tv.yiqikantv.mode.result.RegisterResult;
import com.lorbetro.tv.yiqikantv.mode.result.SearchMovieInfoByKey;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOption;
import com.lorbetro.tv.yiqikantv.mode.result.TVCategoryResult;
import com.lorbetro.tv.yiqikantv.mode.result.UserInfoResult;
import com.lorbetro.tv.yiqikantv.mode.result.VerificationCodeResult;
import com.jaltetor.tv.movie.model.result.InterstitialAdItemResult;
import com.jaltetor.tv.movie.model.result.MovieCandidateWordResult;
import com.jaltetor.tv.movie.model.result.MovieDetailIntroductionAdResult;
import com.jaltetor.tv.movie.model.result.MovieHomeLabelResult;
import com.jaltetor.tv.movie.model.result.MovieRecommend2AllData;
import com.jaltetor.tv.movie.model.result.PlayHistoryResult;
import com.jaltetor.tv.movie.model.result.SplashAdItemResult;
import com.jaltetor.tv.movie.model.result.SportDetailResult;
import com.jaltetor.tv.movie.model.result.WorldCupListItemResult;

import dd.f_2;

import java.util.List;

import lb.e_2;

/**
 * Each call returns its response wrapped in e_2, with the payload typed inside BaseResult. Paged
 * list calls also nest a BaseListResult around the list.
 */
public interface MovieApi {

    e_2<BaseResult> sendPhoneCode(SendPhoneCode paramRequest);

    e_2<BaseResult> savePhoneLoginLog(SavePhoneLoginLogRequest paramRequest);

    e_2<BaseResult> logout(UserLogoutRequest paramRequest);

    e_2<BaseResult<UserInfoResult>> getUserInfo();

    e_2<BaseResult<RegisterResult>> register(RegisterRequest paramRequest);

    e_2<BaseResult> ping();

    /**
     * The token comes back as a plain String payload inside BaseResult.
     */
    e_2<BaseResult<String>> requestToken(String app_id, String app_sign);

    e_2<BaseResult<List<HotMovieSearchResult>>> getHotSearches();

    e_2<BaseResult<List<SearchOption>>> getSearchOptions(String type);

    /**
     * page and pageSize are plain ints here and in the other paged calls below. The interface puts
     * no range on them.
     */
    e_2<BaseResult<BaseListResult<List<MovieCandidateWordResult>>>> getCandidateWords(String keyword, int page, int pageSize);

    /**
     * Every filter except the paging pair is passed as a String, year included, so callers format
     * numbers themselves.
     */
    e_2<BaseResult<BaseListResult<List<SearchMovieInfoByKey>>>> searchMovies(String keyword, String category, String area, String year, String language, String sortBy, String status, int page, int pageSize);

    e_2<BaseResult<BaseListResult<List<PlayHistoryResult>>>> getPlayHistory(String historyType, int page, int pageSize);

    /**
     * Takes a List of ids, unlike getMovieDetail, whose idList parameter is a single String.
     */
    e_2<BaseResult<String>> deleteRecords(List<String> idList);

    e_2<BaseResult> sendFeedback(String message, String address, int category, String content);

    e_2<BaseResult<List<MovieDetailIntroductionAdResult>>> getDetailIntroAds();

    e_2<BaseResult<MovieDetail>> getMovieDetail(String idList);

    e_2<BaseResult<BaseListResult<List<CollectionInfoResult>>>> getCollectionList(String historyType, String sort, int page, int pageSize);

    e_2<BaseResult<String>> addCollection(AddCollectionRequest paramRequest);

    e_2<BaseResult<String>> removeCollection(RemoveCollectionRequest paramRequest);

    e_2<BaseResult<List<TVCategoryResult>>> getTvCategories(int type);

    e_2<BaseResult<String>> addPlayHistory(AddPlayHistoryRequest paramRequest);

    e_2<BaseResult<SportDetailResult>> getSportDetail(String id);

    e_2<BaseResult<List<WorldCupListItemResult>>> getWorldCupList(String liveType, String status);

    e_2<BaseResult<SplashAdItemResult>> getSplashAd(String type);

    @f_2("api/v1.0/advertising/getAdvertisingImg")
    e_2<BaseResult<List<InterstitialAdItemResult>>> getInterstitialAds();

    e_2<BaseResult<VerificationCodeResult>> sendVerificationCode(SendPhoneCode paramRequest);

    /**
     * limit is a String rather than an int, so a count must be converted before the call.
     */
    e_2<BaseResult<List<GuessWhatYouLike>>> getGuessWhatYouLike(String sport, String id,
                                                                String limit);

    e_2<BaseResult<List<MovieHomeLabelResult>>> getHomeLabels();

    e_2<BaseResult<MovieRecommend2AllData>> getRecommendations(String name, int page, int pageSize);

    @f_2("api/v1.0/config/systemNotice")
    e_2<BaseResult<PublishNotice>> getSystemNotice();


    /**
     * Sends a whole list of log requests in one call.
     */
    e_2<BaseResult> uploadErrorLogs(List<RemoteErrorLogRequest> list);
}
