/*
 * Builds vivo union payment requests from an OrderBean. getSignature collects the order and role
 * fields into a map and signs them with VivoSignUtils using VivoConfig.APP_KEY. createPayInfo puts
 * the same fields, that signature and the account id into a VivoPayInfo. VivoConfig.APP_ID and
 * APP_KEY must be set before either method is called.
 */
package com.dortedex.vivo.union;

import com.dortedex.vivo.union.bean.OrderBean;
import com.dortedex.vivo.union.util.VivoSignUtils;
import com.vivo.unionsdk.open.VivoPayInfo;

import java.util.HashMap;

public class VivoSign
{
    public static String getSignature(OrderBean orderBean)
    {
        // A HashMap keeps no order, so the parameter order of the signed string comes from
        // VivoSignUtils.getVivoSign, not from these put calls.
        HashMap<String, String> mParamsMap = new HashMap<String, String>();

        mParamsMap.put("appId", VivoConfig.APP_ID);
        mParamsMap.put("cpOrderNumber", orderBean.getCpOrderNumber());
        mParamsMap.put("extInfo", orderBean.getExtInfo());
        mParamsMap.put("notifyUrl", orderBean.getNotifyUrl());
        mParamsMap.put("orderAmount", orderBean.getOrderAmount());
        mParamsMap.put("productDesc", orderBean.getProductDesc());
        mParamsMap.put("productName", orderBean.getProductName());


        // The role fields come from getRoleInfoBean(), so the order must carry a role bean before
        // signing.
        mParamsMap
                .put("balance", orderBean.getRoleInfoBean().getBalance());
        mParamsMap.put("vip", orderBean.getRoleInfoBean().getVip());
        mParamsMap.put("level", orderBean.getRoleInfoBean().getLevel());
        mParamsMap.put("party", orderBean.getRoleInfoBean().getParty());
        mParamsMap.put("roleId", orderBean.getRoleInfoBean().getRoleId());
        mParamsMap.put("roleName", orderBean.getRoleInfoBean().getRoleName());
        mParamsMap.put("serverName", orderBean.getRoleInfoBean()
                .getServerName());

        // The app key is passed only as the signing key and is never put into the signed map.
        return VivoSignUtils.getVivoSign(mParamsMap, VivoConfig.APP_KEY);
    }

    /**
     * 根据传入的参数，自行拼装
     *
     * @return VivoPayInfo 创建VivoPayinfo实例。
     */
    public static VivoPayInfo createPayInfo(String accountId,OrderBean orderBean)
    {

        // The signature covers exactly the order and role fields put into the map in getSignature,
        // which match those passed to the builder below; extUid is passed but not signed.
        String signature = getSignature(orderBean);


        return new VivoPayInfo.Builder()

                .setAppId(VivoConfig.APP_ID)


                .setCpOrderNo(orderBean.getCpOrderNumber())

                .setExtInfo(orderBean.getExtInfo())


                .setNotifyUrl(orderBean.getNotifyUrl())

                .setOrderAmount(orderBean.getOrderAmount())

                .setProductDesc(orderBean.getProductDesc()).setProductName(orderBean.getProductName())

                // 下单时游戏的用户余额
                .setBalance(orderBean.getRoleInfoBean().getBalance())

                // 用户vip等级
                .setVipLevel(orderBean.getRoleInfoBean().getVip())

                // 玩家等级
                .setRoleLevel(orderBean.getRoleInfoBean().getLevel())

                // 角色帮派
                .setParty(orderBean.getRoleInfoBean().getParty())

                // 角色id
                .setRoleId(orderBean.getRoleInfoBean().getRoleId())

                // 角色名
                .setRoleName(orderBean.getRoleInfoBean().getRoleName())

                // 区服名称
                .setServerName(orderBean.getRoleInfoBean().getServerName())

                // 上述参数的签名串
                .setVivoSignature(signature)

                // 当前登录用户的id
                .setExtUid(accountId).build();
    }
}
