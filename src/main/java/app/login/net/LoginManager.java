/*
 * Runs the login flow against an SSO server and a TMS gateway as a chain of asynchronous Retrofit
 * calls. login() stores the caller's callback on this manager, then starts one of two paths.
 * Employee logins AES-encrypt the password with a fresh random key and go createTicket ->
 * PasswordLoginCallback -> submitTicket -> ServiceTicketCallback -> fetchGatewayUser. Other logins
 * go loginByForm -> TgtCallback, whose reply already carries both tickets, and then
 * fetchGatewayUser. Each step's callback reads and writes the shared public fields (callback, tgt,
 * st, loginService, tmsGatewayService). TmsUserCallback finally builds the UserInfo and reports
 * success.
 */
package app.login.net;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import common.util.AppUtils;

import com.obvelix.loginmodule.bean.LoginParam;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import app.log.LogUtil;
import app.core.http.ApiHeaders;
import app.core.http.client.HttpClientFactory;
import app.server.ServerConfig;
import app.login.api.LoginService;
import app.login.api.ServiceMarker;
import app.login.api.SsoService;
import app.core.login.callback.LoginCallback;

/**
 * 登录管理者
 */
public class LoginManager implements LoginApi {

    /**
     * Form content type for the submitTicket request body that PasswordLoginCallback builds.
     */
    public MediaType formType = MediaType.parse("application/x-www-form-urlencoded;charset=utf-8");
    //登录结果回调
    public LoginCallback callback;
    //登录服务
    public LoginService loginService;
    //TMS网关服务
    public SsoService tmsGatewayService;
    //TGT、ST等参数键值标识
    public String tgt, st;
    //认证异常对应的错误提示
    public Map<String, String> errorMessages;

    /**
     * Builds the Retrofit login service against the SSO URL and the TMS gateway service, then
     * fills the error-message map. ServerConfig.env must be set before construction, because the
     * URLs are read only once here.
     */
    public LoginManager() {
        //初始化错误消息提示
        errorMessages = new HashMap<>();
        // Overwrites the shared static ApiHeaders.baseUrl on every construction.
        ApiHeaders.baseUrl = ServerConfig.getSsoUrl();
        //创建登录服务
        Class<LoginService> serviceClass = LoginService.class;
        //取得类名称
        LogUtil.getInstance().info(new StringBuilder("Class name is ").append(serviceClass.getSimpleName()).append(" service").toString());
        // If the build throws, loginService stays null, and login() then logs and returns without
        // calling the callback.
        try {
            //输出创建信息
            LogUtil.getInstance().info(new StringBuilder("Create ").append(serviceClass.getSimpleName()).append(" service").toString());
            //通过Retrofit创建服务实例
            loginService= new Retrofit.Builder()
                    .baseUrl(ApiHeaders.baseUrl)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(HttpClientFactory.createClient())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build().create(serviceClass);
        } catch (Exception ex) {
            ex.printStackTrace();
            LogUtil.getInstance().error(ex.getMessage());
        }
        //获取Spider服务
        ServiceMarker spiderService = AppUtils.createService(ServiceMarker.class, ServerConfig.getSpiderUrl());
        //获取TMS网关服务
        tmsGatewayService = AppUtils.createService(SsoService.class, ServerConfig.getTmsUrl());
        //校验错误消息提示
        errorMessages.put("InvalidLoginTimeException", "用户名和密码输入错误超过五次");
        // Keys are exception names that arrive as the first entry of authentication_exceptions in
        // a 401 body. parseErrorBody maps each key to its user-facing text.
        errorMessages.put("FailedLoginException", "帐号或密码不正确");
        errorMessages.put("AccountNotFoundException", "帐号找不到");
        errorMessages.put("PreventedException", "数据库查询出错");
        errorMessages.put("GeneralSecurityException", "项目认证配置出错");
        errorMessages.put("PasswordValidException", "密码强度太弱，需要重置密码");
    }

    /**
     * 创建登录票据时，应该对用户标识是工号的时候，按照安全的要求进行表单提交
     *
     * @param param    提交的标识符及用户名，必填
     * @param callback 提供给界面的回调激活参数 ,必填
     */
    public void login(LoginParam param, LoginCallback callback) {
        //用户操作行为必须要存在，否则，系统不能安全的处理
        if (param == null || callback == null) {
            // Null input is only logged. No callback is invoked, so a caller waiting on it gets no
            // answer.
            LogUtil.getInstance().error("Login Params is null !!!");
            return;
        } else {
            // Stored on the manager because every network callback reports through owner.callback.
            // A second login overwrites it, so replies to an earlier request still in flight reach
            // the newest callback.
            this.callback = callback;
        }
        // Null here only when the Retrofit build in the constructor threw.
        if (loginService == null) {
            LogUtil.getInstance().error("LoginService is null !!!");
            return;
        }
        // The employee flag chooses the encrypted createTicket path. The else branch uses the form
        // login, whose reply carries both TGT and ST.
        if (param.isEmployee()) {
            //会话密钥
            String key;
            //工号登录时，按照安全要求，用随机密钥对密码进行AES加密
            char[] codeSeq = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
            // Draws 16 characters from 36 symbols with SecureRandom. Sixteen ASCII characters give
            // 16 key bytes, which is the 128-bit AES key size.
            StringBuffer sb = new StringBuffer();
            SecureRandom random = new SecureRandom();
            for (int i = 0; i < 16; i++) {
                sb.append(codeSeq[random.nextInt(36)]);
            }
            // The same key is later set on the param and sent in the request map next to the
            // ciphertext.
            key = sb.toString();
            // If encryption throws, the password sent becomes empty, but the request is still
            // made.
            String password = "";
            try {
                //密码
                password = param.getPassword();
                /* AES/ECB/PKCS5Padding */
                KeyGenerator keyGen = KeyGenerator.getInstance("AES");
                keyGen.init(128);
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
                // PKCS5 padding rounds the ciphertext up to the next multiple of 16 bytes. For
                // example, an 8-byte password gives 16 bytes, and a 16-byte password gives 32.
                byte[] byteContent = cipher.doFinal(password.getBytes("UTF-8"));
                // Android's Base64.DEFAULT ends the encoded text with a newline.
                password = Base64.encodeToString(byteContent, Base64.DEFAULT);
            } catch (Exception ex) {
                password = "";
                ex.printStackTrace();
                LogUtil.getInstance().error(ex.getMessage());
            }
            //设置加密后的密码
            param.setPassword(password);
            //设置密钥
            param.setKey(key);
            //执行请求操作
            this.loginService.createTicket(param.builderParamsMap()).enqueue(new PasswordLoginCallback(this));
        } else {
            // The form login sends the SSO URL as its service value.
            param.setService(ServerConfig.getSsoUrl());
            // Get Tgt And St
            loginService.loginByForm(param.builderParamsMap()).enqueue(new TgtCallback(this));
        }
    }

    /**
     * 获取网关数据
     *
     * @param owner  用户管理者
     * @param ticket 身份证明
     */
    public static void fetchGatewayUser(LoginManager owner, String ticket) {
        // Exchanges a service ticket at the TMS gateway. The service value is the same fixed value
        // that PasswordLoginCallback sends to submitTicket. The reply is handled by
        // TmsUserCallback.
        HashMap<String, String> params = new HashMap<>();
        params.put("service", "https://xms-operation.prod.example");
        params.put("ticket", ticket);
        //创建TMS网关传输的实例对象
        owner.tmsGatewayService.fetchSsoUser(params).enqueue(new TmsUserCallback(owner));
    }

    /**
     * 解析错误报文消息
     *
     * @param errorBody 错误消息
     */
    public static void parseErrorBody(LoginManager manager, ResponseBody errorBody) {
        // Called from the 401 branches of the ticket callbacks. Each outcome, including a read or
        // JSON failure, ends in one onError call.
        try {
            // OkHttp's ResponseBody.string() consumes the body, so it can be read only once.
            String bodyString = errorBody.string();
            if (!TextUtils.isEmpty(bodyString)) {
                JSONObject body = new JSONObject(bodyString);
                if (body.has("authentication_exceptions")) {
                    JSONArray authenJsonArray = body.getJSONArray("authentication_exceptions");
                    // For example, {"authentication_exceptions":["FailedLoginException"]} yields
                    // the mapped text for FailedLoginException. An unknown name or an empty array
                    // yields the whole raw body text.
                    if (authenJsonArray.length() > 0 && manager.errorMessages.containsKey(authenJsonArray.getString(0))) {
                        manager.callback.onError(manager.errorMessages.get(authenJsonArray.getString(0)));
                    } else {
                        manager.callback.onError(bodyString);
                    }
                } else {
                    manager.callback.onError("code is 400 , errorBody is not have authentication_exceptions");
                }
            } else {
                manager.callback.onError("code is 400 , errorBody is null");
            }
        } catch (Exception ex) {
            manager.callback.onError(ex.toString());
        }
    }
}
