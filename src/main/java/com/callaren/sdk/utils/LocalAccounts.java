/*
 * Keeps recently used logins as one string, with the last three entries retained. Each entry is
 * written as the username, a colon, the password, then a space. saveAccount parses that string
 * into Account objects, edits the list and serializes it back, so getRawData yields a string the
 * constructor can take back. Parsing splits entries on spaces and splits each entry on its first
 * colon only, so a password may contain colons.
 */
package com.callaren.sdk.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 本地登录过的账号信息
 */
public class LocalAccounts {

    public static final String ACCOUNTS_KEY = "accounts";
    public static final String ACCOUNT_SEPARATOR = " ";
    public static final String FIELD_SEPARATOR = ":";

    private String storedData;

    /**
     * @param data 序列化后的账号信息
     */
    public LocalAccounts(String data) {
        this.storedData = data;
    }

    /**
     * 保存某个帐号密码
     */
    public void saveAccount(Account acc) {
        // For the first account, the string is replaced outright rather than parsed.
        if (countAccounts() == 0) {
            storedData = acc.username + FIELD_SEPARATOR + acc.password + ACCOUNT_SEPARATOR;
        } else {
            int index = indexOfUsername(acc.username);
            if (index != -1) {
                List<Account> data = parseAccounts(storedData);
                // A known username keeps its position, and the string is rewritten only when the
                // password differs.
                if (!data.get(index).password.equals(acc.password)) {
                    data.get(index).password = acc.password;
                    storedData = serializeAccounts(data);
                }
            } else {
                List<Account> data = parseAccounts(storedData);
                int maxCount = 3;
                // At three or more stored entries the oldest one (index 0) is dropped before
                // appending. For example, with a:1, b:2 and c:3 stored, adding d leaves b, c and
                // d.
                if (countAccounts() >= maxCount) {
                    data.remove(0);
                }
                data.add(acc);
                storedData = serializeAccounts(data);
            }
        }
    }

    /**
     * 获取所有的帐号密码
     */
    public List<Account> getAccounts() {
        return parseAccounts(storedData);
    }

    public String getRawData() {
        return storedData;
    }

    private List<Account> parseAccounts(String data) {
        List<Account> list = new ArrayList<>();
        if (data != null && !data.equals("")) {
            String[] accArray = data.split(ACCOUNT_SEPARATOR);
            for (int i = 0; i < accArray.length; ++i) {
                // A limit of 2 splits on the first colon only: "u:p:q" gives username u and
                // password p:q.
                String[] accString = accArray[i].split(FIELD_SEPARATOR, 2);
                list.add(new Account(accString[0], accString[1]));
            }
        }
        return list;
    }

    private int indexOfUsername(String username) {
        List<Account> data = parseAccounts(storedData);
        int index = -1;
        for (int i = 0; i < data.size(); ++i) {
            if (data.get(i).username.equals(username)) {
                index = i;
                break;
            }
        }
        return index;
    }

    private String serializeAccounts(List<Account> list) {
        String data = null;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); ++i) {
            builder.append(list.get(i).username)
                    .append(FIELD_SEPARATOR)
                    .append(list.get(i).password)
                    .append(ACCOUNT_SEPARATOR);
        }
        data = builder.toString();
        return data;
    }

    private int countAccounts() {
        // Entries are counted by counting separators, since each serialized entry ends with one
        // space. For example, "a:1 b:2 " gives 2.
        if (storedData.equals("")) {
            return 0;
        }
        Pattern patt = Pattern.compile(ACCOUNT_SEPARATOR);
        Matcher match = patt.matcher(storedData);
        int count = 0;
        while (match.find()) {
            ++count;
        }
        return count;
    }


    /**
     * 帐号密码实体类
     */
    public static class Account {
        public String username;
        public String password;

        public Account(String username, String password) {
            this.username = username;
            this.password = password;
        }
    }
}
