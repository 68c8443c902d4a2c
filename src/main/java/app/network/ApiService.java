/*
 * Declares the server's HTTP endpoints as a Retrofit interface, which ApiFactory.createApi
 * implements at runtime. Each method maps to a relative path under the base URL. It sends @Query
 * values as URL parameters, or a @Body object serialized by the shared JSON converter. It returns
 * an Observable that emits the decoded BaseResult wrapper, and the request only runs once that
 * Observable is subscribed. Methods annotated with the No-Token header go out without an
 * accessToken: TokenHeaderInterceptor strips that marker and skips the token, while every other
 * call carries the session token.
 */
package app.network;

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

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import java.util.List;

public interface ApiService {

    /**
     * 发送手机短信验证码
     */
    @Headers("No-Token: true")
    @POST("api/v1.0/phone/send")
    Observable<BaseResult> sendPhoneCode(@Body SendPhoneCode sendPhoneCode);

    /**
     * 校验手机短信验证码
     */
    @Headers("No-Token: true")
    @POST("api/v1.0/phone/vailSms")
    Observable<BaseResult<VerificationCodeResult>> verifySmsCode(@Body SendPhoneCode sendPhoneCode);

    /**
     * 注册会员
     */
    @Headers("No-Token: true")
    @POST("api/v1.0/member/register")
    Observable<BaseResult<RegisterResult>> registerMember(@Body RegisterRequest registerRequest);

    /**
     * 获取系统发布的公告
     */
    @GET("api/v1.0/config/systemNotice")
    Observable<BaseResult<PublishNotice>> getSystemNotice();

    /**
     * 检测域名是否可用
     */
    @GET("api/v1.0/ping/get")
    Observable<BaseResult> ping();

    /**
     * 获取用户基本信息
     */
    @GET("api/v1.0/user/get")
    Observable<BaseResult<UserInfoResult>> getUserInfo();

    /**
     * 获取电视分类
     *
     * @param level 父分类ID
     */
    @GET("api/v1.0/iptvCategory/getAllList")
    Observable<BaseResult<List<TVCategoryResult>>> getTvCategories(@Query("parentId") int level);

    /**
     * 会员退出登录
     */
    @POST("api/v1.0/member/logout")
    Observable<BaseResult> logoutUser(@Body UserLogoutRequest userLogoutRequest);

    /**
     * 获取收藏夹
     */
    @GET("api/v1.0/collection/getPageList")
    Observable<BaseResult<BaseListResult<CollectionInfoResult>>> getCollectionPage(
            @Query("type") String type,
            @Query("name") String name,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);

    /**
     * 添加收藏夹
     */
    @POST("api/v1.0/collection/add")
    Observable<BaseResult<String>> addCollection(@Body AddCollectionRequest request);

    /**
     * 删除收藏夹
     */
    @POST("api/v1.0/collection/remove")
    Observable<BaseResult<String>> removeCollection(@Body RemoveCollectionRequest request);

    /**
     * 获取播放历史记录
     */
    @GET("api/v1.0/playHistory/getPageList")
    Observable<BaseResult<BaseListResult<PlayHistoryResult>>> getPlayHistoryPage(
            @Query("historyType") String collectionState,
            @Query("pageIndex") int pageIndex,
            @Query("pageSize") int pageSize);

    //热点搜索
    @GET("api/v1.1/hotSearch/get")
    Observable<BaseResult<BaseListResult<MovieCandidateWordResult>>> getMovieCandidateWords(@Query("firstSpell") String firstSpell, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);

    // --------------------------------------------- 清空播放历史 ---------------------------------------------
    @POST("api/v1.0/playHistory/clearAllHistory")
    Observable<BaseResult> clearAllPlayHistory();

//------------------------------------------------添加播放历史---------------------------------------------------------

    /**
     * 添加播放历史
     */
    @POST("api/v1.1/playHistory/add")
    Observable<BaseResult<String>> addPlayHistory(@Body AddPlayHistoryRequest request);

    /**
     * 删除播放历史
     */
    @POST("api/v1.0/playHistory/remove")
    Observable<BaseResult<String>> removePlayHistory(@Body List<String> request);

    // --------------------------------------------- 无验证的播放历史 ---------------------------------------------

    @POST("api/v1.1/NoAuthPlayHistory/add")
    Observable<BaseResult<String>> addNoAuthPlayHistory(@Body AddPlayHistoryRequest request);

    /**
     * 保存手机端登录日志
     */
    @POST("api/v1.0/userInfoLog/savePhoneLoginLog")
    Observable<BaseResult> savePhoneLoginLog(@Body SavePhoneLoginLogRequest request);

    /**
     * 添加推荐点击统计
     *
     * @param advertisingId   推荐ID
     * @param advertisingType 推荐类型
     * @param clickSum        点击次数
     * @param remark          备注
     */
    @GET("api/v1.0/advertisingClicklog/save")
    Observable<BaseResult> saveAdClickLog(@Query("advertisingId") String advertisingId,
                                      @Query("advertisingType") String advertisingType,
                                      @Query("clickSum") int clickSum,
                                      @Query("remark") String remark);

    /**
     * 获取影片筛选条件
     *
     * @param category 影片分类
     */
    @GET("api/v1.0/search/getMovieOptions")
    Observable<BaseResult<List<SearchOption>>> getMovieOptions(@Query("category") String category);

    /**
     * 根据条件搜索影片
     *
     * @param q       搜索关键字
     * @param type    影片类型
     * @param area    影片地区
     * @param year    影片年份
     * @param sort    排序条件
     * @param pageNum 页码
     */
    @GET("api/v1.0/search/getMovieByOptions")
    Observable<BaseResult<BaseListResult<SearchMovieInfoByKey>>> searchMovies(
            @Query("q") String q,
            @Query("category") String category,
            @Query("type") String type,
            @Query("area") String area,
            @Query("year") String year,
            @Query("sort") String sort,
            @Query("moviePlayType") String moviePlayType,
            @Query("pageIndex") int pageNum,
            @Query("pageSize") int pageSize
    );

    /**
     * 获取热门搜索
     */
    @GET("api/v1.0/hotSearch/get")
    Observable<BaseResult<List<HotMovieSearchResult>>> getHotSearchList();

    /**
     * 获取播放地址
     *
     * @param content       播放内容
     * @param moviePlayType 记录类型
     */
    @GET("api/v1.0/movie/getPlayDetail")
    Observable<BaseResult<String>> getPlayDetail(@Query("content") String content, @Query("moviePlayType") String moviePlayType);

    /**
     * 根据影片ID获取影片详情
     */
    @GET("api/v1.1/movie/getDetail")
    Observable<BaseResult<MovieDetail>> getMovieDetail(@Query("movieId") String movieId, @Query("objectId") String objectId);

    /**
     * 根据比赛ID获取赛程信息
     *
     * @param id 赛程信息ID
     */
    @GET("api/v1.0/schedule/getScheduleDetails")
    Observable<BaseResult<SportDetailResult>> getScheduleDetails(@Query("id") String id);

    /**
     * 根据日期及赛事类型获取该日赛程信息列表
     */
    @GET("api/v1.0/schedule/getSchedule")
    Observable<BaseResult<List<WorldCupListItemResult>>> getSchedule(@Query("eventsType") String eventsType,
                                                                 @Query("scheduleDate") String scheduleDate);

    /**
     * 保存错误日志
     */
    @POST("api/v1.0/clientLog/saveErrorLog")
    Observable<BaseResult> saveErrorLogs(@Body List<RemoteErrorLogRequest> request);

    /**
     * 获取开机动画
     */
    @GET("api/v1.0/advertising/get")
    Observable<BaseResult<SplashAdItemResult>> getSplashAd(@Query("type") String type);

    /**
     * 获取压屏广告
     */
    @GET("api/v1.0/advertising/getAdvertisingImg")
    Observable<BaseResult<List<InterstitialAdItemResult>>> getAdvertisingImages();

    /**
     * 获取为你推荐的内容
     *
     * @param movieId    影片ID
     * @param tvId       电视频道ID
     * @param scheduleId 赛程ID
     */
    @GET("api/v1.0/movie/getGuessWhatYouLike")
    Observable<BaseResult<List<GuessWhatYouLike>>> getGuessWhatYouLike(@Query("movieId") String movieId, @Query("tvId") String tvId, @Query("scheduleId") String scheduleId);

    /**
     * 获取首屏推荐广告详情
     */
    @GET("api/v1.0/tv/advertising/getTvRecommendDetail")
    Observable<BaseResult<List<MovieDetailIntroductionAdResult>>> getTvRecommendAds();

    /**
     * 获取所有影片标签列表
     */
    @GET("api/v1.0/tv/movie/getTvLabel")
    Observable<BaseResult<List<MovieHomeLabelResult>>> getTvLabels();

    /**
     * 根据标签获取所有影片列表
     *
     * @param id        标签id
     * @param pageIndex 页码
     * @param pageSize  每页个数
     */
    @GET("api/v1.0/tv/movie/getTvLabelContent")
    Observable<BaseResult<MovieRecommend2AllData>> getTvLabelContent(@Query("id") String id, @Query("pageIndex") int pageIndex, @Query("pageSize") int pageSize);
}
