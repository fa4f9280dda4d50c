package com.welrotec.idp.mobile.otp.dsformatting;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.dsformatting.primitive.MessageDialogPrimitive;

import java.util.List;

/**
 * The values of the primitives of a template, in the order they are signed.
 */
public interface DsTransactionData {

    /** A primitive with its value (none for a message dialog). */
    final class PrimitiveValue {
        private final Primitive primitive;
        private final SecureString value;

        public PrimitiveValue(InputPrimitive primitive, SecureString value) {
            this.primitive = primitive;
            this.value = value;
        }

        public PrimitiveValue(TextPrimitive primitive, SecureString value) {
            this.primitive = primitive;
            this.value = value;
        }

        public PrimitiveValue(MessageDialogPrimitive primitive) {
            this.primitive = primitive;
            this.value = null;
        }

        public Primitive getPrimitive() {
            return primitive;
        }

        public SecureString getValue() {
            return value;
        }
    }

    Template getTemplate();

    DsTransactionData add(PrimitiveValue entry);

    DsTransactionData add(InputPrimitive primitive, SecureString value);

    DsTransactionData add(TextPrimitive primitive, SecureString value);

    DsTransactionData add(MessageDialogPrimitive primitive);

    List<PrimitiveValue> getEntries();
}
