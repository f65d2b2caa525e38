/*
 * Turns the user's groups into comma-joined group-id strings and saves them as preferences.
 * saveGroupIds loads the groups from the stored user profile and the criteria from preferences,
 * then saveGroupIdsFor builds six strings. The two join methods scan the flat group list. The get
 * methods bucket groups by criterion through groupByType and keep only the first bucket that
 * yields ids. groupByType sorts the caller's criteria list in place, and that order decides which
 * bucket comes first. Every string method catches its own exceptions and returns either an empty
 * string or what it has built so far.
 */
package org.app.mydukan.utils;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.app.mydukan.model.GroupCriteria;
import org.app.mydukan.model.User;
import org.app.mydukan.model.UserGroup;
import org.app.mydukan.model.UserGroupRequest;

public class UserGroupHelper {

    /**
     * Cached by loadSchemes and loadGroupTypes. loadSchemes keeps the old value when no profile is
     * stored.
     */
    ArrayList<UserGroup> schemes;
    ArrayList<GroupCriteria> groupTypes;
    Context context;

    public UserGroupHelper(Context context) {
        this.context = context;

    }

    /**
     * Joins the ids of groups that are both active and price groups, skipping blank ids. Each id
     * is put in front, so input order a, b gives "b,a". The comma choice uses the size of the
     * whole list. With two groups of which only one qualifies, "a," is built and the trailing
     * comma is stripped to "a". With a single group, no comma is added. A null or empty list gives
     * "".
     */
    public String joinNames(Context context, List<UserGroup> list) {
        String ids = "";
        try {
            if (list != null && list.size() > 0) {
                for (UserGroup usergroup : list) {
                    if (!usergroup.isActive()) {
                        continue;
                    }
                    if (!usergroup.isPriceGroup()){
                        continue;
                    }
                    //add, if more than 1 group is available
                    if (!DateUtils.isBlank(usergroup.getUserGroupId())) {
                        if (list.size() > 1) {
                            ids = usergroup.getUserGroupId() + "," + ids;
                        } else {
                            //comma is not required
                            ids = usergroup.getUserGroupId();
                        }
                    }

                }
                if (ids.endsWith(","))
                    ids = ids.substring(0, ids.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
        return ids;
    }

    //GET GROUP IDS OF THE FIRST GROUP CRITERIA
    public String getGroupIds(Context context, List<UserGroup> userGroups, List<GroupCriteria> groupCriterias) {
        try {
            Map<String, String> groupMap = new HashMap();
            List<UserGroupRequest> userGroupRequests = new ArrayList();
            HashMap<String, List<UserGroup>> myGroups = groupByType(userGroups, groupCriterias);
            if (myGroups != null && myGroups.size() > 0) {
                // Entries come in insertion order, which follows the sort done in groupByType.
                for (Map.Entry<String, List<UserGroup>> entry : myGroups.entrySet()) {
                    String userGroupId = "";
                    // entry.getValue() is never empty, because groupByType only puts a criterion
                    // once a group matches it.
                    if (entry != null && entry.getKey() != null && entry.getValue().size() > 0) {
                        List<UserGroup> groupSet = entry.getValue();
                        for (UserGroup currentGroup : groupSet) {
                            //add, if more than 1 group is available
                            if (!DateUtils.isBlank(currentGroup.getUserGroupId())) {
                                // Uses the bucket size, so a single-member bucket gets no comma,
                                // and larger buckets get a trailing comma that is stripped below.
                                if (groupSet.size() > 1) {
                                    userGroupId = currentGroup.getUserGroupId() + "," + userGroupId;
                                } else {
                                    //comma is not required
                                    userGroupId = currentGroup.getUserGroupId();
                                }
                            }
                        }
                        // Example: bucket [g1, g2] builds "g1," and then "g2,g1,", and the
                        // trailing comma is cut to leave "g2,g1".
                        if (userGroupId.endsWith(","))
                            userGroupId = userGroupId.substring(0, userGroupId.length() - 1);
                    }

                    // A bucket whose ids were all blank produces no request, so the first request
                    // may come from a lower-ranked criterion.
                    if (!DateUtils.isBlank(userGroupId)) {
                        UserGroupRequest userGroupRequest = new UserGroupRequest();
                        userGroupRequest.setGroupCriteria(entry.getKey());
                        userGroupRequest.setUserGroupId(userGroupId);
                        userGroupRequests.add(userGroupRequest);
                    }
                }
            }
            // Only the first request is used: the highest-ranked criterion, by groupByType's sort,
            // that produced ids.
            return userGroupRequests.get(0) != null && !DateUtils.isBlank(userGroupRequests.get(0).getUserGroupId()) ? userGroupRequests.get(0).getUserGroupId() : "";
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
        return "";
    }

    //GET ONLY ACTIVE PRICE GROUP IDS
    public String getGroupIdsFiltered(Context context, List<UserGroup> userGroups, List<GroupCriteria> groupCriterias, boolean filtered) {
        try {
            Map<String, String> groupMap = new HashMap();
            List<UserGroupRequest> userGroupRequests = new ArrayList();
            HashMap<String, List<UserGroup>> myGroups = groupByType(userGroups, groupCriterias);
            if (filtered) {
                if (myGroups != null && myGroups.size() > 0) {
                    for (Map.Entry<String, List<UserGroup>> entry : myGroups.entrySet()) {
                        String userGroupId = "";
                        if (entry != null && entry.getKey() != null && entry.getValue().size() > 0) {
                            List<UserGroup> groupSet = entry.getValue();
                            for (UserGroup currentGroup : groupSet) {
                                //add, if more than 1 group is available
                                if (!DateUtils.isBlank(currentGroup.getUserGroupId())) {
                                    if (!currentGroup.isActive())
                                        continue;
                                    if (!currentGroup.isPriceGroup())
                                        continue;
                                    if (groupSet.size() > 1) {
                                        userGroupId = currentGroup.getUserGroupId() + "," + userGroupId;
                                    } else {
                                        //comma is not required
                                        userGroupId = currentGroup.getUserGroupId();
                                    }
                                }
                            }
                            if (userGroupId.endsWith(","))
                                userGroupId = userGroupId.substring(0, userGroupId.length() - 1);
                        }

                        if (!DateUtils.isBlank(userGroupId)) {
                            UserGroupRequest userGroupRequest = new UserGroupRequest();
                            userGroupRequest.setGroupCriteria(entry.getKey());
                            userGroupRequest.setUserGroupId(userGroupId);
                            userGroupRequests.add(userGroupRequest);
                        }
                    }
                }
            }
            return userGroupRequests.get(0) != null && !DateUtils.isBlank(userGroupRequests.get(0).getUserGroupId()) ? userGroupRequests.get(0).getUserGroupId() : "";
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
        return "";
    }

    /**
     * Uses the profile groups plus the stored criteria, with both flags true so that the combined
     * string is computed.
     */
    public void saveGroupIds() {
        saveGroupIdsFor(context, loadSchemes(context), loadGroupTypes(context), true, true);
    }

    /**
     * With no stored profile, returns whatever was cached before, which is null on the first call.
     */
    public ArrayList<UserGroup> loadSchemes(Context context) {
        User userProfile = PreferenceUtils.getUserProfile(context);
        if (userProfile != null) {
            schemes = userProfile.getGroups();
        }
        return schemes;
    }


    /**
     * Buckets groups by criterion name, ignoring case. The criteria list is sorted ascending by
     * base id and then reversed, so the ranking is descending. Base ids compare as strings, so
     * "2", "10" and a blank (counted as "0") end up ordered 2, 10, 0. Blank criteria, and groups
     * with a blank criterion, are skipped. A criterion gets a map entry only once a group matches
     * it, and the LinkedHashMap keeps that insertion order for the callers. Null lists throw once
     * they are used, and every caller catches that.
     */
    public HashMap<String, List<UserGroup>> groupByType(List<UserGroup> userGroups, List<GroupCriteria> groupCriterias) {
        List<UserGroup> groupSet = new ArrayList();
        HashMap<String, List<UserGroup>> myGroups = new LinkedHashMap<>();
        GroupTypeComparator comparator = new UserGroupHelper.GroupTypeComparator();
        // sort criteria by base id, highest first
        Collections.sort(groupCriterias, comparator);
        Collections.reverse(groupCriterias);

        for (GroupCriteria currentGroupType : groupCriterias) {
            if(DateUtils.isBlank(currentGroupType.getCriteria()) ){
                continue;
            }
            LogUtils.logDebug("GROUP TYPE: "+currentGroupType.getCriteria() );
           // A fresh list for each criterion. The same list object is put into the map each time a
           // match is added, so the final entry holds all the matches.
           groupSet = new ArrayList();
            for (UserGroup currentGroup : userGroups) {
                if(DateUtils.isBlank(currentGroup.getGroupCriteria())){
                    continue;
                }
                if (currentGroup.getGroupCriteria().equalsIgnoreCase(currentGroupType.getCriteria())) {
                    groupSet.add(currentGroup);
                    LogUtils.logDebug("GROUP NAME: "+currentGroup.getGroupCriteria() );
                    myGroups.put(currentGroupType.getCriteria(), groupSet);
                }
            }
        }
        return myGroups;
    }

    /**
     * context serves both the lookups and the preference writes. filtered and pricesAndSchemes
     * reach only getCombinedGroupIds; the price, scheme and plain lookups pass fixed values. Each
     * getter catches its own errors and yields "", so one failing string does not stop the others.
     * Only an exception from logging or from PreferenceUtils ends the writes early.
     */
    public void saveGroupIdsFor(Context context, List<UserGroup> userGroups, List<GroupCriteria> groupCriterias, boolean filtered, boolean pricesAndSchemes) {
        try {
            String groupId_SCHEMES_PRICES = "";
            String groupId_USER_PRICES = "";
            String groupId_USER = "";
            String groupId_USER_SCHEMES = "";
            String groupId_allprices = "";
            String groupId_allschemes = "";


            groupId_SCHEMES_PRICES = getCombinedGroupIds(context, userGroups, groupCriterias, filtered, pricesAndSchemes);
            groupId_USER_PRICES = getGroupIdsFiltered(context, userGroups, groupCriterias, true);
            groupId_USER_SCHEMES = getSecondaryGroupIds(context, userGroups, groupCriterias, true);
            groupId_USER = getGroupIds(context, userGroups, groupCriterias);

            groupId_allprices = joinNames(context, userGroups);
            groupId_allschemes = joinSecondaryNames(context, userGroups);

            LogUtils.logError("GROUPID_USER_SCHEMES_PRICES:  " + groupId_SCHEMES_PRICES);
            LogUtils.logError("GROUPID_USER_SCHEMES:  " + groupId_USER_SCHEMES);
            LogUtils.logError("GROUPID_USER_PRICES:  " + groupId_USER_PRICES);
            LogUtils.logError("GROUPID_USER:  " + groupId_USER);
            LogUtils.logError("groupId_ALLPRICEGRPS:  " + groupId_allprices);
            LogUtils.logError("groupId_ALLSCHEMESGRPS:  " + groupId_allschemes);

            // Stored under these exact key strings, mixed case included.
            PreferenceUtils.putString2(context, "GROUPID_USER_SCHEMES_PRICES", groupId_SCHEMES_PRICES);
            PreferenceUtils.putString2(context, "GROUPID_USER_SCHEMES", groupId_USER_SCHEMES);
            PreferenceUtils.putString2(context, "GROUPID_USER_PRICES", groupId_USER_PRICES);
            PreferenceUtils.putString2(context, "GROUPID_USER", groupId_USER);
            PreferenceUtils.putString2(context, "groupId_ALLPRICEGRPS", groupId_allprices);
            PreferenceUtils.putString2(context, "groupId_ALLSCHEMESGRPS", groupId_allschemes);


        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }

    }

    /**
     * Same as joinNames, but keeps active scheme groups instead of price groups. The same reverse
     * order and whole-list comma rule apply.
     */
    public String joinSecondaryNames(Context context, List<UserGroup> list) {
        String ids = "";
        try {
            if (list != null && list.size() > 0) {
                for (UserGroup usergroup : list) {
                    if (!usergroup.isActive()) {
                        continue;
                    }
                    if (!usergroup.isSchemeGroup()){
                        continue;
                    }
                    //add, if more than 1 group is available
                    if (!DateUtils.isBlank(usergroup.getUserGroupId())) {
                        if (list.size() > 1) {
                            ids = usergroup.getUserGroupId() + "," + ids;
                        } else {
                            //comma is not required
                            ids = usergroup.getUserGroupId();
                        }
                    }

                }
                if (ids.endsWith(","))
                    ids = ids.substring(0, ids.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
        return ids;
    }

    /**
     * Scheme-group counterpart of getGroupIdsFiltered. It returns the active scheme groups of the
     * first bucket that yields any ids, and "" otherwise or when filtered is false.
     */
    public String getSecondaryGroupIds(Context context, List<UserGroup> userGroups, List<GroupCriteria> groupCriterias, boolean filtered) {
        try {
            Map<String, String> groupMap = new HashMap();
            List<UserGroupRequest> userGroupRequests = new ArrayList();
            HashMap<String, List<UserGroup>> myGroups = groupByType(userGroups, groupCriterias);
            if (filtered) {
                if (myGroups != null && myGroups.size() > 0) {
                    for (Map.Entry<String, List<UserGroup>> entry : myGroups.entrySet()) {
                        String userGroupId = "";
                        if (entry != null && entry.getKey() != null && entry.getValue().size() > 0) {
                            List<UserGroup> groupSet = entry.getValue();
                            for (UserGroup currentGroup : groupSet) {
                                //add, if more than 1 group is available
                                if (!DateUtils.isBlank(currentGroup.getUserGroupId())) {
                                    if (!currentGroup.isActive())
                                        continue;
                                    if (!currentGroup.isSchemeGroup())
                                        continue;
                                    if (groupSet.size() > 1) {
                                        userGroupId = currentGroup.getUserGroupId() + "," + userGroupId;
                                    } else {
                                        //comma is not required
                                        userGroupId = currentGroup.getUserGroupId();
                                    }
                                }
                            }
                            if (userGroupId.endsWith(","))
                                userGroupId = userGroupId.substring(0, userGroupId.length() - 1);
                        }

                        if (!DateUtils.isBlank(userGroupId)) {
                            UserGroupRequest userGroupRequest = new UserGroupRequest();
                            userGroupRequest.setGroupCriteria(entry.getKey());
                            userGroupRequest.setUserGroupId(userGroupId);
                            userGroupRequests.add(userGroupRequest);
                        }
                    }
                }
            }
            return userGroupRequests.get(0) != null && !DateUtils.isBlank(userGroupRequests.get(0).getUserGroupId()) ? userGroupRequests.get(0).getUserGroupId() : "";
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
        return "";
    }

    /**
     * Runs only when filtered and pricesAndSchemes are both true. It checks the list size before
     * get(0), so an empty result returns "" without going through the catch.
     */
    public String getCombinedGroupIds(Context context, List<UserGroup> userGroups, List<GroupCriteria> groupCriterias, boolean filtered, boolean pricesAndSchemes) {
        try {
            Map<String, String> groupMap = new HashMap();
            List<UserGroupRequest> userGroupRequests = new ArrayList();
            HashMap<String, List<UserGroup>> myGroups = groupByType(userGroups, groupCriterias);
            if (filtered && pricesAndSchemes) {
                if (myGroups != null && myGroups.size() > 0) {
                    for (Map.Entry<String, List<UserGroup>> entry : myGroups.entrySet()) {
                        String userGroupId = "";
                        if (entry != null && entry.getKey() != null && entry.getValue().size() > 0) {
                            List<UserGroup> groupSet = entry.getValue();
                            for (UserGroup currentGroup : groupSet) {
                                //add, if more than 1 group is available
                                if (!DateUtils.isBlank(currentGroup.getUserGroupId())) {
                                    if (!currentGroup.isActive())
                                        continue;
                                    if (!currentGroup.isPriceGroup())
                                        continue;
                                    // A group must be flagged as both price and scheme; a group
                                    // that is only one of the two is left out.
                                    if (!currentGroup.isSchemeGroup())
                                        continue;
                                    if (groupSet.size() > 1) {
                                        userGroupId = currentGroup.getUserGroupId() + "," + userGroupId;
                                    } else {
                                        //comma is not required
                                        userGroupId = currentGroup.getUserGroupId();
                                    }
                                }
                            }
                            if (userGroupId.endsWith(","))
                                userGroupId = userGroupId.substring(0, userGroupId.length() - 1);
                        }

                        if (!DateUtils.isBlank(userGroupId)) {
                            UserGroupRequest userGroupRequest = new UserGroupRequest();
                            userGroupRequest.setGroupCriteria(entry.getKey());
                            userGroupRequest.setUserGroupId(userGroupId);
                            userGroupRequests.add(userGroupRequest);
                        }
                    }
                }
            }
            return userGroupRequests.size() > 0 && userGroupRequests.get(0) != null && !DateUtils.isBlank(userGroupRequests.get(0).getUserGroupId()) ? userGroupRequests.get(0).getUserGroupId() : "";
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logError(e.getMessage());
        }
        return "";
    }

    /**
     * Caches the stored criteria list in groupTypes and returns it.
     */
    public ArrayList<GroupCriteria> loadGroupTypes(Context context) {
        groupTypes = PreferenceUtils.getGroupsType(context);

        return groupTypes;
    }

    /**
     * Orders criteria by base id as strings, with a blank base id counted as "0". compareTo is
     * lexicographic, so "10" sorts before "9".
     */
    private class GroupTypeComparator implements Comparator<GroupCriteria> {

        @Override
        public int compare(GroupCriteria object1, GroupCriteria object2) {
            return compareGroupTypes(object1, object2);
        }

        public int compareGroupTypes(GroupCriteria userGroup1, GroupCriteria userGroup2) {
            String s1 = userGroup1.getGroupBaseId();
            String s2 = userGroup2.getGroupBaseId();
            if (DateUtils.isBlank(s1)) {
                s1 = "0";
            }
            if (DateUtils.isBlank(s2)) {
                s2 = "0";
            }
            return s1.compareTo(s2);
        }
    }
}
