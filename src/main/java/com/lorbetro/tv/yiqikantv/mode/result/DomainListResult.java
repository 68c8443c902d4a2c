package com.lorbetro.tv.yiqikantv.mode.result;

import java.util.List;

/**
 * Reply of getCheckDomainList: the candidate API domains.
 */
public class DomainListResult {

    private List<DomainListResultItem> apiUrlList;

    public List<DomainListResultItem> getApiUrlList() {
        return apiUrlList;
    }
}
