/*
 * Converts UploadOptions.LocalBehaviour to and from its integer code, leaving both directions to
 * LocalBehaviour itself.
 */
package app.converters;

import app.upload2.UploadOptions;

public class SortOrderConverter {

        public UploadOptions.LocalBehaviour fromInt(int state) {
            return UploadOptions.LocalBehaviour.fromCode(state);
        }
    public int toInt(UploadOptions.LocalBehaviour state) {
            return state.getCode();
    }
}
