/*
 * Wraps ApiService for the rest of the app. Most methods forward their arguments to one ApiService
 * call and return its Observable unchanged, sometimes under a different name. A few depart from
 * that: getMovieDetail fixes one argument, requestToken returns an error without calling the
 * service, and the two getRemote… methods map a successful response into a local repository,
 * turning a failed result into an ApiException error.
 */
package app.api;

import app.network.ApiException;
import app.network.ApiService;
import app.config.CategoryRepository;
import app.config.CollectionRepository;
import app.config.UserManager;
import app.util.StringUtils;

import com.lorbetro.tv.yiqikantv.bean.base.BaseListResult;
import com.lorbetro.tv.yiqikantv.bean.enums.CollectionType;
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

import retrofit2.http.GET;

import java.util.List;

import io.reactivex.Observable;

/**
 * Each call returns its response wrapped in Observable, with the payload typed inside BaseResult. Paged
 * list calls also nest a BaseListResult around the list.
 */
public class MovieApi {

    /**
     * Supplied through the constructor and never replaced, so every call goes to the same service
     * instance.
     */
    private final ApiService apiService;

    public MovieApi(ApiService apiService) {
        this.apiService = apiService;
    }

    public Observable<BaseResult> sendPhoneCode(SendPhoneCode paramRequest) {
        return apiService.sendPhoneCode(paramRequest);
    }

    public Observable<BaseResult> savePhoneLoginLog(SavePhoneLoginLogRequest paramRequest) {
        return apiService.savePhoneLoginLog(paramRequest);
    }

    public Observable<BaseResult> logout(UserLogoutRequest paramRequest) {
        return apiService.logoutUser(paramRequest);
    }

    public Observable<BaseResult<UserInfoResult>> getUserInfo() {
        return apiService.getUserInfo();
    }

    public Observable<BaseResult<RegisterResult>> register(RegisterRequest paramRequest) {
        return apiService.registerMember(paramRequest);
    }

    public Observable<BaseResult> ping() {
        return apiService.ping();
    }

    /**
     * Never contacts ApiService; subscribers always get onError with an ApiException carrying this
     * message.
     */
    public Observable<BaseResult<String>> requestToken(String app_id, String app_sign) {
        return Observable.error(new ApiException("requestToken: the server has no token endpoint"));
    }

    public Observable<BaseResult<List<HotMovieSearchResult>>> getHotSearches() {
        return apiService.getHotSearchList();
    }

    public Observable<BaseResult<List<SearchOption>>> getSearchOptions(String type) {
        return apiService.getMovieOptions(type);
    }

    /**
     * Page and page size go to the server unchanged; this method does no checking on either of
     * them.
     */
    public Observable<BaseResult<BaseListResult<MovieCandidateWordResult>>> getCandidateWords(String keyword, int page, int pageSize) {
        return apiService.getMovieCandidateWords(keyword, page, pageSize);
    }

    /**
     * All nine filters are forwarded positionally, so the order here has to match
     * ApiService.searchMovies exactly.
     */
    public Observable<BaseResult<BaseListResult<SearchMovieInfoByKey>>> searchMovies(String keyword, String category, String area, String year, String language, String sortBy, String status, int page, int pageSize) {
        return apiService.searchMovies(keyword, category, area, year, language, sortBy, status, page, pageSize);
    }

    public Observable<BaseResult<BaseListResult<PlayHistoryResult>>> getPlayHistory(String historyType, int page, int pageSize) {
        return apiService.getPlayHistoryPage(historyType, page, pageSize);
    }

    public Observable<BaseResult<String>> deleteRecords(List<String> idList) {
        return apiService.removePlayHistory(idList);
    }

    /**
     * Forwards its four arguments, in the same order, to ApiService.saveAdClickLog.
     */
    public Observable<BaseResult> sendFeedback(String message, String address, int category, String content) {
        return apiService.saveAdClickLog(message, address, category, content);
    }

    public Observable<BaseResult<List<MovieDetailIntroductionAdResult>>> getDetailIntroAds() {
        return apiService.getTvRecommendAds();
    }

    /**
     * The id string is forwarded unchanged, with the second ApiService argument always set to an
     * empty string.
     */
    public Observable<BaseResult<MovieDetail>> getMovieDetail(String idList) {
        return apiService.getMovieDetail(idList, "");
    }

    public Observable<BaseResult<BaseListResult<CollectionInfoResult>>> getCollectionList(String historyType, String sort, int page, int pageSize) {
        return apiService.getCollectionPage(historyType, sort, page, pageSize);
    }

    public Observable<BaseResult<String>> addCollection(AddCollectionRequest paramRequest) {
        return apiService.addCollection(paramRequest);
    }

    public Observable<BaseResult<String>> removeCollection(RemoveCollectionRequest paramRequest) {
        return apiService.removeCollection(paramRequest);
    }

    /**
     * Returns the raw response; getRemoteCategoryList below makes the same call but also stores
     * the result locally.
     */
    public Observable<BaseResult<List<TVCategoryResult>>> getTvCategories(int type) {
        return apiService.getTvCategories(type);
    }

    public Observable<BaseResult<String>> addPlayHistory(AddPlayHistoryRequest paramRequest) {
        return apiService.addPlayHistory(paramRequest);
    }

    public Observable<BaseResult<SportDetailResult>> getSportDetail(String id) {
        return apiService.getScheduleDetails(id);
    }

    public Observable<BaseResult<List<WorldCupListItemResult>>> getWorldCupList(String liveType, String status) {
        return apiService.getSchedule(liveType, status);
    }

    public Observable<BaseResult<SplashAdItemResult>> getSplashAd(String type) {
        return apiService.getSplashAd(type);
    }

    @GET("api/v1.0/advertising/getAdvertisingImg")
    public Observable<BaseResult<List<InterstitialAdItemResult>>> getInterstitialAds() {
        return apiService.getAdvertisingImages();
    }

    public Observable<BaseResult<VerificationCodeResult>> sendVerificationCode(SendPhoneCode paramRequest) {
        return apiService.verifySmsCode(paramRequest);
    }

    public Observable<BaseResult<List<GuessWhatYouLike>>> getGuessWhatYouLike(String sport, String id,
                                                                String limit) {
        return apiService.getGuessWhatYouLike(sport, id, limit);
    }

    public Observable<BaseResult<List<MovieHomeLabelResult>>> getHomeLabels() {
        return apiService.getTvLabels();
    }

    public Observable<BaseResult<MovieRecommend2AllData>> getRecommendations(String name, int page, int pageSize) {
        return apiService.getTvLabelContent(name, page, pageSize);
    }

    @GET("api/v1.0/config/systemNotice")
    public Observable<BaseResult<PublishNotice>> getSystemNotice() {
        return apiService.getSystemNotice();
    }


    public Observable<BaseResult> uploadErrorLogs(List<RemoteErrorLogRequest> list) {
        return apiService.saveErrorLogs(list);
    }

    /**
     * 清空播放历史
     */
    public Observable<BaseResult> clearPlayHistory() {
        return apiService.clearAllPlayHistory();
    }

    /**
     * Asks the server for the playable address behind an encrypted parse address.
     */
    public Observable<BaseResult<String>> parseUrl(String content, String moviePlayType) {
        return apiService.getPlayDetail(content, moviePlayType);
    }

    /**
     * Fetches the TV categories under parentId and stores them, with their channels, in the local
     * database. Emits true when any local row changed; a failed result ends in ApiException.
     */
    public Observable<Boolean> getRemoteCategoryList(int parentId) {
        // The check and the database update run inside map, once the response arrives. The
        // ApiException thrown there reaches subscribers through onError, and null data is replaced
        // by an empty list before it is handed to the repository.
        return apiService.getTvCategories(parentId).map(result -> {
            if (!StringUtils.isSuccess(result)) {
                throw new ApiException(result);
            }
            return CategoryRepository.getInstance().updateCategoriesFromRemote(StringUtils.nullToEmptyList(result.getData()));
        });
    }

    /**
     * Fetches the current user's collections of this type and stores them in the local database.
     * Emits true when any local row changed; emits false at once when nobody is logged in.
     */
    public Observable<Boolean> getRemoteCollectionCategoryList(CollectionType type) {
        // Makes no request when nobody is logged in and emits false straight away.
        if (!UserManager.getInstance().isLoggedIn()) {
            return Observable.just(false);
        }
        // The user id is captured when this method is called, not when the response arrives, so
        // the sync is stored under that user even if the login changes in between.
        String userId = UserManager.getInstance().getPublicUser().getUserId();
        // Asks for page 1 with a page size of 9999 so that one request covers the whole
        // collection; entries beyond 9999 are not fetched.
        return apiService.getCollectionPage(type.getValue(), "", 1, 9999).map(result -> {
            if (!StringUtils.isSuccess(result)) {
                throw new ApiException(result);
            }
            // Null data and a null item list both become an empty list before syncing.
            List<CollectionInfoResult> items = result.getData() == null ? null : result.getData().getItems();
            return CollectionRepository.getInstance().syncCollectionsFromRemote(userId, StringUtils.nullToEmptyList(items));
        });
    }
}
