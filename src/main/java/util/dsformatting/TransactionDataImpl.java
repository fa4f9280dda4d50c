/*
 * Collects the values for one template's primitives in the order they are added. Each add overload
 * appends a PrimitiveValue, building it from the primitive when needed, and returns this object so
 * calls can be chained.
 */
package util.dsformatting;

import com.welrotec.idp.mobile.core.util.SecureString;
import com.welrotec.idp.mobile.otp.dsformatting.DsTransactionData;
import com.welrotec.idp.mobile.otp.dsformatting.InputPrimitive;
import com.welrotec.idp.mobile.otp.dsformatting.Template;
import com.welrotec.idp.mobile.otp.dsformatting.TextPrimitive;
import com.welrotec.idp.mobile.otp.dsformatting.primitive.MessageDialogPrimitive;

import java.util.ArrayList;
import java.util.List;

public class TransactionDataImpl implements DsTransactionData {

	private final Template template;

	/**
	 * Entries are not checked against the template, so duplicates and nulls are appended as given.
	 */
	private final List<PrimitiveValue> entries;

	public TransactionDataImpl(Template template) {
		this.template = template;
		this.entries = new ArrayList<PrimitiveValue>();
	}
	

	@Override
	public Template getTemplate() {
		return template;
	}

	@Override
	public DsTransactionData add(PrimitiveValue entry) {
			entries.add(entry);
		return this;
	}

	@Override
	public DsTransactionData add(InputPrimitive primitive, SecureString value) {
		entries.add(new PrimitiveValue(primitive, value));
		return this;
	}

	@Override
	public DsTransactionData add(TextPrimitive primitive, SecureString value) {
		entries.add(new PrimitiveValue(primitive, value));
		return this;
	}

	@Override
	public DsTransactionData add(MessageDialogPrimitive primitive) {
		// A message dialog primitive is stored with no value.
		entries.add(new PrimitiveValue(primitive));
		return this;
	}
	
	@Override
	public List<PrimitiveValue> getEntries() {
		// Returns the live list, so a caller's changes alter this object's entries.
		return entries;
	}
}
