/*
 * Maps numeric database-type codes to enum constants and builds the SQL text that reads the
 * monitoring record tables fr_exerecord, fr_fsrecord and fr_functionrecord. The base methods emit
 * unquoted identifiers with functions such as now(), year() and substr(), and DEFAULT and MYSQL
 * use them unchanged. ORACLE overrides all six query builders with double-quoted identifiers,
 * to_char/to_date and sysdate; SQL_SERVER overrides three and inherits the detail, time-window and
 * function queries. A constant can be chosen from a stored code with parseDialectType or from a
 * Dialect instance with parseTypeByDialect.
 */
package com.fr.record;

import com.fr.data.core.db.dialect.Dialect;
import com.fr.data.core.db.dialect.MSSQLDialect;
import com.fr.data.core.db.dialect.OracleDialect;

public enum DialectType {

    /**
     * Code 0; also the fallback for unknown codes and unrecognised dialects, and it uses the base
     * builders.
     */
    DEFAULT(0),

    /**
     * Code 1; it has no overrides, so it produces exactly the same SQL as DEFAULT, and
     * parseTypeByDialect never returns it.
     */
    MYSQL(1),

    /**
     * Code 2; identifiers are wrapped in double quotes, which in Oracle makes them case-sensitive,
     * so the lowercase names match only lowercase table and column names.
     */
    ORACLE(2) {
        @Override
        public String getReportNameMapTableData(String tableName) {
            StringBuffer sb = new StringBuffer();
            // Counts distinct report names per day, with to_char and 'YYYY-MM-DD' giving the day
            // key; the inner query has no "as c" alias because Oracle does not accept AS before a
            // table alias.
            sb.append("select count(a) as tempnum ,nlogtime from (SELECT distinct ")
                    .append("\"").append(REPORT_TNAME).append("\"").append(" as a,to_char(")
                    .append("\"").append(REPORT_LOGTIME).append("\"").append(",")
                    .append("'YYYY-MM-DD')").append(" as nlogtime ")
                    .append("from ").append("\"").append(tableName).append("\"")
                    .append(")  group by nlogtime");
            return sb.toString();
        }

        @Override
        public String getReportUsageDetailTableData() {
            //查询表中每一张表在多少天前第一次被监测模块使用过，判断其状态
            StringBuffer sb = new StringBuffer();
            // Same day-count scheme as the base method, with sysdate and to_char parts in place of
            // now() and year()/month()/day(); floor keeps the 31-day bucket a whole number.
            sb.append("select ")
                    .append("\"").append(REPORT_TNAME).append("\"")
                    .append(", ")
                    .append("MIN(").append("\"").append(REPORT_LOGTIME).append("\"").append(") as MinTime , ")
                    .append("case floor((" +
                            "(to_char(sysdate,'yyyy')-1970)*365 + (to_char(sysdate,'mm')-1)*31 + to_char(sysdate,'dd')" +
                            "-(" +
                            "(to_char(MIN(")
                    .append("\"").append(REPORT_LOGTIME).append("\"")
                    .append("),'yyyy')-1970)*365 + (to_char(MIN(")
                    .append("\"").append(REPORT_LOGTIME).append("\"")
                    .append("),'mm')-1)*31 + to_char(MIN(").append("\"").append(REPORT_LOGTIME).append("\"")
                    .append("),'dd')))/31) ")
                    .append("WHEN 0 THEN ")
                    .append("'").append(REPORT_USING_LABEL).append("'")
                    .append(" ELSE ")
                    .append("'").append(REPORT_UNUSED_LABEL).append("'").append(" END AS CurrentState, ")
                    .append("(" +
                            "(to_char(sysdate,'yyyy')-1970)*365 + (to_char(sysdate,'mm')-1)*31 + to_char(sysdate,'dd')" +
                            "-(" +
                            "(to_char(MIN(")
                    .append("\"").append(REPORT_LOGTIME).append("\"")
                    .append("),'yyyy')-1970)*365 + (to_char(MIN(")
                    .append("\"").append(REPORT_LOGTIME).append("\"")
                    .append("),'mm')-1)*31 + to_char(MIN(").append("\"").append(REPORT_LOGTIME).append("\"")
                    .append("),'dd'))) AS UseDays ")
                    .append("from ")
                    .append("\"").append(REPORT_TABLE).append("\"")
                    .append(" GROUP BY ")
                    .append("\"").append(REPORT_TNAME).append("\"")
                    .append(" order by CurrentState asc,UseDays desc,MinTime asc,")
                    .append("\"").append(REPORT_TNAME).append("\"").append(" asc");

            return sb.toString();
        }

        @Override
        public String getUserNameMapTableData() {
            StringBuffer sb = new StringBuffer();
            // Counts distinct user names per day in fr_fsrecord, keyed by a 'YYYY-MM-DD' string.
            sb.append("select count(a) as usernum ,nlogtime from (SELECT distinct ")
                    .append("\"").append(FS_USERNAME).append("\"").append(" as a,to_char(")
                    .append("\"").append(FS_LOGTIME).append("\"").append(",")
                    .append("'YYYY-MM-DD')").append(" as nlogtime FROM ")
                    .append("\"").append(FS_TABLE).append("\"")
                    .append(")  group by nlogtime");
            return sb.toString();
        }

        @Override
        public String getFunctionProcessDBTableData() {
            StringBuffer sb = new StringBuffer();
            sb.append("select distinct ")
                    .append("\"").append(FUNC_FUNC).append("\"")
                    .append(" from ")
                    .append("\"").append(FUNCTION_TABLE).append("\"");
            return sb.toString();
        }

        @Override
        public String getReportOpDetailTableData(String tableName) {
            StringBuffer sb = new StringBuffer();
            // Time bounds are compared through to_date with the mask 'YYYY-MM-DD HH24:MI:ss', so
            // the ${START_TIME} and ${END_TIME} markers, left literally inside quotes, have to be
            // replaced by text in that format before the query can run.
            sb.append("select ")
                    .append("\"").append(REPORT_TNAME).append("\"")
                    .append(", ")
                    .append("\"").append(REPORT_LOGTIME).append("\"")
                    .append(", ")
                    .append("\"").append(REPORT_IP).append("\"")
                    .append(", ")
                    .append("\"").append(REPORT_TYPE).append("\"")
                    .append(", ")
                    .append("\"").append(REPORT_USERROLE).append("\"")
                    .append(", ")
                    .append("\"").append(REPORT_USERNAME).append("\"")
                    .append(" ")
                    .append("from ")
                    .append("\"").append(tableName).append("\"")
                    .append(" where ")
                    .append("\"").append(REPORT_LOGTIME).append("\"")
                    .append(" >= ").append("to_date(")
                    .append("'").append("${START_TIME}").append("'")
                    .append(",").append("'YYYY-MM-DD HH24:MI:ss')")
                    .append(" and ")
                    .append("\"").append(REPORT_LOGTIME).append("\"")
                    .append(" < ").append("to_date(")
                    .append("'").append("${END_TIME}").append("'")
                    .append(",").append("'YYYY-MM-DD HH24:MI:ss')");
            return sb.toString();
        }

        @Override
        public String getReportOpTimeMapTableData(String tableName) {
            StringBuffer sb = new StringBuffer();
            // Same window shape as the detail query, but bounded by the ${ENDTIME} and
            // ${NEXTENDTIME} markers and returning only the log time column.
            sb.append("select ")
                    .append("\"").append(REPORT_LOGTIME).append("\"").append(" ")
                    .append("from ").append("\"").append(tableName).append("\"").append(" where ")
                    .append("\"").append(REPORT_LOGTIME).append("\"")
                    .append(" >= ").append("to_date(")
                    .append("'").append("${ENDTIME}").append("'")
                    .append(",").append("'YYYY-MM-DD HH24:MI:ss')")
                    .append(" and ")
                    .append("\"").append(REPORT_LOGTIME).append("\"")
                    .append(" < ").append("to_date(")
                    .append("'").append("${NEXTENDTIME}").append("'")
                    .append(",").append("'YYYY-MM-DD HH24:MI:ss')");
            return sb.toString();
        }
    },

    /**
     * Code 3; overrides only the name-map, usage and user-name queries, all with unquoted
     * identifiers.
     */
    SQL_SERVER(3) {
        @Override
        public String getReportNameMapTableData(String tableName) {
            StringBuffer sb = new StringBuffer();
            // convert(varchar(10), x, 120) keeps the yyyy-mm-dd part of the log time as the day
            // key; SQL Server requires the "as c" alias on the derived table.
            sb.append("select count(a) as tempnum ,nlogtime from (SELECT distinct ")
                    .append(REPORT_TNAME).append(" as a,convert(varchar(10),")
                    .append(REPORT_LOGTIME).append(",120) as nlogtime ")
                    .append("from ").append(tableName)
                    .append(") as c group by nlogtime");
            return sb.toString();
        }

        @Override
        public String getReportUsageDetailTableData() {
            //查询表中每一张表在多少天前第一次被监测模块使用过，判断其状态
            StringBuffer sb = new StringBuffer();
            // No floor here: year(), month() and day() return int, so the division by 31 is
            // already integer division.
            sb.append("select ")
                    .append(REPORT_TNAME)
                    .append(", ")
                    .append("MIN(").append(REPORT_LOGTIME).append(") as MinTime , ")
                    .append("case (" +
                            "(year(getdate())-1970)*365 + (month(getdate())-1)*31 + day(getdate())" +
                            "-(" +
                            "(year(MIN(")
                    .append(REPORT_LOGTIME)
                    .append("))-1970)*365 + (month(MIN(")
                    .append(REPORT_LOGTIME)
                    .append("))-1)*31 + day(MIN(").append(REPORT_LOGTIME)
                    .append("))))/31 ")
                    .append("WHEN 0 THEN ")
                    .append("'").append(REPORT_USING_LABEL).append("'")
                    .append(" ELSE ")
                    .append("'").append(REPORT_UNUSED_LABEL).append("'").append(" END AS CurrentState, ")
                    .append("(" +
                            "(year(getdate())-1970)*365 + (month(getdate())-1)*31 + day(getdate())" +
                            "-(" +
                            "(year(MIN(")
                    .append(REPORT_LOGTIME)
                    .append("))-1970)*365 + (month(MIN(")
                    .append(REPORT_LOGTIME)
                    .append("))-1)*31 + day(MIN(").append(REPORT_LOGTIME).append(")))) AS UseDays ")
                    .append("from ").append(REPORT_TABLE)
                    .append(" GROUP BY ").append(REPORT_TNAME)
                    .append(" order by CurrentState asc,UseDays desc,MinTime asc,")
                    .append(REPORT_TNAME)
                    .append(" asc");
            return sb.toString();
        }

        @Override
        public String getUserNameMapTableData() {
            StringBuffer sb = new StringBuffer();
            // Per-day distinct user count, with the day key built by the same style-120
            // conversion.
            sb.append("select count(a) as usernum ,nlogtime from (SELECT distinct ")
                    .append(FS_USERNAME).append(" as a,convert(varchar(10),")
                    .append(FS_LOGTIME).append(",120) as nlogtime FROM ")
                    .append(FS_TABLE)
                    .append(") as c group by nlogtime");
            return sb.toString();
        }

    };

    /**
     * Compile-time constants read only inside method bodies, so declaring them after the enum
     * constants is legal.
     */
    private static final String REPORT_LOGTIME =                "logtime";
    private static final String REPORT_USERNAME =               "username";
    private static final String REPORT_TNAME =                  "tname";
    private static final String REPORT_TYPE =                   "type";
    private static final String REPORT_USERROLE =               "userrole";
    private static final String REPORT_IP =                     "ip";
    private static final String REPORT_TABLE =                  "fr_exerecord";
    /**
     * Text written into the CurrentState column for reports still in use and for unused ones.
     */
    private static final String REPORT_USING_LABEL =            "FS-Monitor-Model_Using";
    private static final String REPORT_UNUSED_LABEL =          "FS-Monitor-Model_Unused";
    private static final String FS_TABLE =                      "fr_fsrecord";
    private static final String FS_LOGTIME =                    "logtime";
    private static final String FS_USERNAME =                   "username";
    private static final String FUNCTION_TABLE =                "fr_functionrecord";
    private static final String FUNC_FUNC =                     "func";

    /**
     * Numeric code of each constant, 0 to 3 in declaration order; parseDialectType searches on it.
     */
    private int type;


    DialectType(int type) {
        this.type = type;
    }

    /**
     * Counts distinct report names (tname) per day in the given table, taking the day as the first
     * 10 characters of logtime. The outer query groups on it, giving one row per day with its
     * count in tempnum.
     */
    public String getReportNameMapTableData(String tableName) {
        StringBuffer sb = new StringBuffer();
        sb.append("select count(a) as tempnum ,nlogtime from (SELECT distinct ")
                .append(REPORT_TNAME).append(" as a,substr(")
                .append(REPORT_LOGTIME).append(",1,10) as nlogtime ")
                .append("from ").append(tableName)
                .append(") as c group by nlogtime");
        return sb.toString();
    }

    /**
     * Approximates a day number as (year-1970)*365 + (month-1)*31 + day, for now and for each
     * report's earliest log time, and subtracts the two. Say now is day 10 of month 3 and the
     * earliest log is day 20 of month 2 of the same year: the month terms differ by 31 and the
     * days by -10, so UseDays is 21. floor(21/31) is 0, giving the using label; at 31 or more the
     * quotient is nonzero and the label is unused.
     */
    public String getReportUsageDetailTableData() {
        //查询表中每一张表在多少天前第一次被监测模块使用过，判断其状态
        StringBuffer sb = new StringBuffer();
        // Rows sort unused reports first, since "Unused" precedes "Using" in ascending text order,
        // then by UseDays descending, earliest MinTime and name.
        sb.append("select ")
                .append(REPORT_TNAME)
                .append(", ")
                .append("MIN(").append(REPORT_LOGTIME).append(") as MinTime , ")
                .append("case floor((" +
                        "(year(now())-1970)*365 + (month(now())-1)*31 + day(now())" +
                        "-(" +
                        "(year(MIN(")
                .append(REPORT_LOGTIME)
                .append("))-1970)*365 + (month(MIN(")
                .append(REPORT_LOGTIME)
                .append("))-1)*31 + day(MIN(").append(REPORT_LOGTIME)
                .append("))))/31) ")
                .append("WHEN 0 THEN ")
                .append("'").append(REPORT_USING_LABEL).append("'")
                .append(" ELSE ")
                .append("'").append(REPORT_UNUSED_LABEL).append("'").append(" END AS CurrentState, ")
                .append("(" +
                        "(year(now())-1970)*365 + (month(now())-1)*31 + day(now())" +
                        "-(" +
                        "(year(MIN(")
                .append(REPORT_LOGTIME)
                .append("))-1970)*365 + (month(MIN(")
                .append(REPORT_LOGTIME)
                .append("))-1)*31 + day(MIN(").append(REPORT_LOGTIME).append(")))) AS UseDays ")
                .append("from ").append(REPORT_TABLE)
                .append(" GROUP BY ").append(REPORT_TNAME)
                .append(" order by CurrentState asc,UseDays desc,MinTime asc,")
                .append(REPORT_TNAME)
                .append(" asc");
        return sb.toString();
    }


    /**
     * Per-day distinct user counts from fr_fsrecord, with the day taken as the first 10 characters
     * of logtime and the count in usernum.
     */
    public String getUserNameMapTableData() {
        StringBuffer sb = new StringBuffer();
        sb.append("select count(a) as usernum ,nlogtime from (SELECT distinct ")
                .append(FS_USERNAME).append(" as a,substr(")
                .append(FS_LOGTIME).append(",1,10) as nlogtime FROM ")
                .append(FS_TABLE)
                .append(") as c group by nlogtime");
        return sb.toString();
    }

    /**
     * Lists each distinct function name recorded in fr_functionrecord.
     */
    public String getFunctionProcessDBTableData() {
        StringBuffer sb = new StringBuffer();
        sb.append("select distinct ")
                .append(FUNC_FUNC)
                .append(" from ")
                .append(FUNCTION_TABLE);
        return sb.toString();
    }

    /**
     * Returns the name, time, ip, type, role and user columns of the given table within a
     * half-open window: logtime at or after ${START_TIME} and before ${END_TIME}. Both markers
     * stay quoted in the returned text, so the comparison is a plain string comparison against
     * whatever replaces them.
     */
    public String getReportOpDetailTableData(String tableName) {
        StringBuffer sb = new StringBuffer();
        sb.append("select ")
                .append(REPORT_TNAME)
                .append(", ")
                .append(REPORT_LOGTIME)
                .append(", ")
                .append(REPORT_IP)
                .append(", ")
                .append(REPORT_TYPE)
                .append(", ")
                .append(REPORT_USERROLE)
                .append(", ")
                .append(REPORT_USERNAME)
                .append(" ")
                .append("from ")
                .append(tableName)
                .append(" where ")
                .append(REPORT_LOGTIME)
                .append(" >= '${START_TIME}'")
                .append(" and ")
                .append(REPORT_LOGTIME)
                .append(" < '${END_TIME}' ");
        return sb.toString();
    }

    /**
     * Same half-open window, bounded by the ${ENDTIME} and ${NEXTENDTIME} markers, returning only
     * logtime.
     */
    public String getReportOpTimeMapTableData(String tableName) {
        StringBuffer sb = new StringBuffer();
        sb.append("select ")
                .append(REPORT_LOGTIME).append(" ")
                .append("from ").append(tableName)
                .append(" where ")
                .append(REPORT_LOGTIME)
                .append(" >= '${ENDTIME}'")
                .append(" and ")
                .append(REPORT_LOGTIME)
                .append(" < '${NEXTENDTIME}' ");
        return sb.toString();
    }


    public int getType() {
        return type;
    }

    /**
     * Linear search over all constants by code; a code with no match, such as 7, falls back to
     * DEFAULT instead of failing.
     */
    public static DialectType parseDialectType(int type) {
        for (DialectType dialectType : DialectType.values()) {
            if (dialectType.getType() == type) {
                return dialectType;
            }
        }
        return DEFAULT;
    }

    /**
     * Only Oracle and SQL Server dialects get their own constant; any other dialect, and null
     * because instanceof is false for it, maps to DEFAULT.
     */
    public static DialectType parseTypeByDialect(Dialect dialect) {
        if (dialect instanceof OracleDialect) {
            return ORACLE;
        } else if (dialect instanceof MSSQLDialect) {
            return SQL_SERVER;
        } else {
            return DEFAULT;
        }
    }
}
