/*
 * Stand-in for the vendor UI framework's recurrence rule helper (vendor library, can't be had):
 * reads an RRULE (RFC 2445) into a RepeatEntity and writes one back; an entity ending on a date
 * (end type 5) gets that date as its UNTIL, in UTC.
 */
package com.belrazo.binder.ui.app;

import com.belrazo.binder.ui.vo.RepeatEntity;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class IcalFactory {
    private final Provider provider = new Provider();

    public Provider getProvider() {
        return provider;
    }

    public static class Provider {
        public RepeatEntity fromRRule(String rrule) {
            Map<String, String> parts = new LinkedHashMap<>();
            if (rrule != null) {
                String body = rrule.startsWith("RRULE:") ? rrule.substring(6) : rrule;
                for (String part : body.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) parts.put(part.substring(0, eq), part.substring(eq + 1));
                }
            }
            RepeatEntity entity = new RepeatEntity(parts);
            if (parts.containsKey("UNTIL")) entity.setEndType(5);
            return entity;
        }

        public String toRRule(RepeatEntity entity) {
            Map<String, String> parts = new LinkedHashMap<>(entity.getParts());
            if (entity.getEndType() == 5 && entity.getEndDate() != null) {
                parts.remove("COUNT");
                SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
                f.setTimeZone(TimeZone.getTimeZone("UTC"));
                parts.put("UNTIL", f.format(entity.getEndDate()));
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : parts.entrySet()) {
                if (sb.length() > 0) sb.append(';');
                sb.append(e.getKey()).append('=').append(e.getValue());
            }
            return sb.toString();
        }
    }
}
