/*
 * Builds the query parameters for paged list requests: a new, mutable map holding page and
 * pageSize. StkResApi.get turns each entry into a query string entry.
 */
package stark.common.api;

import java.util.HashMap;
import java.util.Map;

public class StkApi {

    /** The paging parameters of a list request. */
    public static Map<String, Object> createParamMap(int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("pageSize", pageSize);
        return params;
    }
}
