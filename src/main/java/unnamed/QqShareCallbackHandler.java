package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import com.garsafen.base.utils.LogUtilKt;

/**
 * Answers the QQ SDK's IUiListener, made as a dynamic proxy by QqShareExecutor: share outcomes
 * (onComplete, onError, onCancel, onWarning) are logged for the executor; Object's methods behave
 * as for any object.
 */
public class QqShareCallbackHandler implements InvocationHandler {

    public final QqShareExecutor executor;

    public QqShareCallbackHandler(QqShareExecutor executor) {
        this.executor = executor;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "equals":
                // equals and hashCode are identity-based and consistent with each other, so the
                // proxy works as a map key.
                return args != null && proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            case "toString":
                return "IUiListener of " + executor;
            default:
                // The listener's methods all return void.
                LogUtilKt.logD("QQ share " + method.getName() + (args == null || args.length == 0 ? "" : ": " + args[0]), null);
                return null;
        }
    }
}
