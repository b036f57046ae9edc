/*
 * Registers a terminal client by building a terminal registration from an identity and handing it
 * to the inherited register flow.
 */
package com.renrovan.scheduler.client;

import com.renrovan.scheduler.client.mina.MinaClient;
import com.renrovan.scheduler.protocol.entities.TerminalRegister;
import com.renrovan.scheduler.protocol.entities.internal.Register;
import com.renrovan.scheduler.protocol.security.Identity;
import com.renrovan.scheduler.protocol.security.UnPIdentity;

public class TerminalClient extends MinaClient {

    public void register( Identity identity) {
        super.register( getRegister(identity));
    }

    private Register getRegister(Identity identity) {
        TerminalRegister tr = new TerminalRegister();
        // The cast requires a username-and-password identity; any other Identity type fails with
        // ClassCastException.
        tr.setUsername(((UnPIdentity)identity).getUsername());
        tr.setIdentityType(config.getIdentityType());
        tr.setIdentityString(identity.getIdentityString());
        return tr;
    }
}
