/*
 * Declares the invoice module's Retrofit endpoints as RxJava Observables. Each is a POST to a
 * relative .json path, resolved against the base URL of the Retrofit instance that creates the
 * interface. Methods that send a single id or status use @FormUrlEncoded with @Field form
 * parameters. The rest send a @Body object serialized by that instance's converter, and Object is
 * used where any request body is accepted. A request goes out only when its Observable is
 * subscribed, as the adapter does with subscribeOn(Schedulers.io()).
 */
package com.fenvonia.moduleinvoice.constant;

import com.fenvonia.librarycommon.bean.ResultBean;
import com.fenvonia.moduleinvoice.bean.GetInvoiceRecordByIdBean;
import com.fenvonia.moduleinvoice.bean.GetSelectedInvoiceInfoBean;
import com.fenvonia.moduleinvoice.bean.ListInvoiceInfoBean;
import com.fenvonia.moduleinvoice.bean.ListInvoiceOrderBean;
import com.fenvonia.moduleinvoice.bean.ListInvoiceRecordBean;
import com.fenvonia.moduleinvoice.bean.ListReceivingBean;
import com.fenvonia.moduleinvoice.bean.UpdateInvoiceInfoBean;
import com.fenvonia.moduleinvoice.bean.UpdateReceivingBean;
import com.fenvonia.moduleinvoice.entity.AddInvoiceRecordEntity;
import com.fenvonia.moduleinvoice.entity.UpdateInvoiceInfoEntity;
import com.fenvonia.moduleinvoice.entity.UpdateReceivingEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface InvoiceService {

    /**
     * Source-only marker for the invoiceStatus parameter. It is dropped after compilation and
     * lists no allowed values, so it restricts nothing at run time, and the string reaches the
     * server as given.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface InvoiceStatus {}

    /**
     * Form values for invoiceStatus, sent as the strings "0" and "1".
     */
    String UNDRAWED = "0";  //未开发票
    String DRAWED = "1";  //已开发票

    /**
     * 查询开票订单列表
     * @param invoiceStatus 开票状态
     */
    @FormUrlEncoded
    @POST("listInvoiceOrder.json")
    Observable<ListInvoiceOrderBean> listInvoiceOrder(@Field("invoiceStatus")@InvoiceStatus String invoiceStatus);

    /**
     * 发票抬头列表
     */
    @POST("listInvoiceInfo.json")
    Observable<ListInvoiceInfoBean> listInvoiceInfo(@Body Object body);

    /**
     * 删除发票抬头
     */
    @FormUrlEncoded
    @POST("deleteInvoiceInfo.json")
    Observable<ResultBean> deleteInvoiceInfo(@Field("id") String id);

    /**
     * 设为默认发票
     */
    @FormUrlEncoded
    @POST("updateSelectedInvoice.json")
    Observable<ResultBean> updateSelectedInvoice(@Field("id") String id);

    /**
     * 新增发票信息
     */
    @POST("addInvoiceRecord.json")
    Observable<ResultBean> addInvoiceRecord(@Body AddInvoiceRecordEntity addInvoiceRecordEntity);

    /**
     * 查询发票信息(列表)
     */
    @POST("listInvoiceRecord.json")
    Observable<ListInvoiceRecordBean> listInvoiceRecord(@Body Object body);

    /**
     * 查询发票信息(单个)
     */
    @FormUrlEncoded
    @POST("getInvoiceRecordById.json")
    Observable<GetInvoiceRecordByIdBean> getInvoiceRecordById(@Field("id") String id);

    /**
     * 查询默认发票信息
     */
    @POST("getSelectedInvoiceInfo.json")
    Observable<GetSelectedInvoiceInfoBean> getSelectedInvoiceInfo(@Body Object body);

    /**
     * 新增和更新发票抬头
     */
    @POST("updateInvoiceInfo.json")
    Observable<UpdateInvoiceInfoBean> updateInvoiceInfo(@Body UpdateInvoiceInfoEntity updateInvoiceInfoEntity);

    /**
     * 获取收货人列表
     */
    @POST("listReceiving.json")
    Observable<ListReceivingBean> listReceiving(@Body Object body);

    /**
     * 更新收货人信息
     */
    @POST("updateReceiving.json")
    Observable<UpdateReceivingBean> updateReceiving(@Body UpdateReceivingEntity updateReceivingEntity);

    /**
     * 设为默认收货人
     */
    @FormUrlEncoded
    @POST("updateSelectedReceiving.json")
    Observable<ResultBean> updateSelectedReceiving(@Field("id") String id);

    /**
     * 删除收货人信息
     */
    @FormUrlEncoded
    @POST("deleteReceiving.json")
    Observable<ResultBean> deleteReceiving(@Field("id") String id);
}
