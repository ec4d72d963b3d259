// Stand-in for the app's backend (not part of the app): one API action.
package standin.server;

import java.util.Map;

/**
 * One value of the "api" parameter. Returns the "data" object of a successful answer
 * ({"success":true,"data":...}); throws {@link Fail} for {"success":false,"data":{"des":..}}.
 */
public interface Action {

    Map<String, Object> run(Call call) throws Exception;
}
