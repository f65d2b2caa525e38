/*
 * Wraps one PollOption in a JSON body, where Gson nests it as an object under the pollOption key;
 * only a setter is provided.
 */
package org.app.mydukan.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import org.app.mydukan.model2.PollOption;

/**
 * Request body with pollOption.
 */
public class PollRequest {

    @SerializedName("pollOption")
    @Expose
    private PollOption pollOption;

    public void setPollOption(PollOption pollOption) {
        this.pollOption = pollOption;
    }
}
