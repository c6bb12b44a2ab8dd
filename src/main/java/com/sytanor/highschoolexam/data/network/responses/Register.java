package com.sytanor.highschoolexam.data.network.responses;

import c.f.c.u.b;

import k.p.c.g_2;

public final class Register {
    @b("message")
    public String message;

    @b("status")
    public int status;

    @b("token")
    public String token;

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        if(obj instanceof Register) {
            Register register = (Register) obj;
            return g_2.a((Object) message, (Object) register.message) && status == register.status && g_2.a((Object) token, (Object) register.token);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = message != null ? message.hashCode() : 0;
        result = 31 * result + status;
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    public String toString() {
        return "Register(message=" + this.message + ", status=" + this.status + ", token=" + this.token + ")";
    }
}
