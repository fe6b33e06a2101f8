package app.login.net;

/**
 * 登录操作接口层
 */
public interface LoginApi {
}
