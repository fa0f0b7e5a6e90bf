// Stand-in for the carrier's B2B backend (see stubs/backend): one endpoint's code.
package backend;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface Handler {
    JsonObject handle(Request r, State s) throws Exception;
}
