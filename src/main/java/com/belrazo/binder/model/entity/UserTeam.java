package com.belrazo.binder.model.entity;

/**
 * A team (a named group of users) as seen from an object; the id is the team's member entry.
 */
public class UserTeam extends EntityBase {

    public UserTeam(String objectId, String id) {
        super(objectId, id);
    }

    public String getTeamId() {
        return getProperty("team_id");
    }

    public String getName() {
        return getProperty("team_name");
    }
}
