package com.vivo.unionsdk.open;

import java.util.List;

/** Part of the stand-in for the vivo union SDK (see VivoUnionSDK). */
public interface MissOrderEventHandler
{
    void process(List<OrderResultInfo> orderResultInfos);
}
