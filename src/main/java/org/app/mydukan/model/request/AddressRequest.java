package org.app.mydukan.model.request;

import org.app.mydukan.request.Address2;

/**
 * The address sent when the user edits it in the profile: the same request as request.Address2.
 */
public class AddressRequest extends Address2 {
}
