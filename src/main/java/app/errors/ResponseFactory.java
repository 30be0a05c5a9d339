package app.errors;

import java.util.Map;

import app.errors.a_2;
import app.errors.c_2;

public interface ResponseFactory {
    /**
     * One response per call, built from file, kind, paging values and cacheMap.
     */
    public hd.b_2 createResponse(
                                      String file,
                                      a_2 kind,
                                      int page,
                                      int pageSize,
                                      Map<c_2, ?> cacheMap);
}
