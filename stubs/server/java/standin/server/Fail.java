// Stand-in for the app's backend (not part of the app): a refused request.
package standin.server;

/** Thrown by an action to answer {"success":false,"data":{"des":message}}. */
public class Fail extends RuntimeException {

    public Fail(String des) {
        super(des);
    }
}
