package movie.search;

import com.google.common.reflect.TypeToken;
import com.lorbetro.tv.yiqikantv.bean.base.BaseResult;
import com.lorbetro.tv.yiqikantv.mode.result.SearchOption;

import java.util.List;

// Type of the cached filter option response
class OptionListToken extends TypeToken<BaseResult<List<SearchOption>>> {
}
