/*
 * Stand-in for the app's backend server (not available): the public fund profile endpoints under
 * trade/v1/funds (details, return graph, info, managers, holdings, dividends and splits, period
 * ranks, money fund daily income). Returns, ranks and yields are computed from the NAV history (a
 * money fund's returns from its daily income) and the profile tables in BackendData; ranks are among
 * the funds of the same category.
 */
package standin.backend;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import static standin.backend.StandInBackend.obj;

final class FundProfile {
    private FundProfile() {}

    static final String BENCHMARK = "000961";
    static final String[] COLORS = {"#DA5162", "#4A90E2", "#EE9D47", "#79C8E7", "#CDA2D8", "#9B9B9B"};
    /** Rank periods: label, days back (0 = since the history starts). */
    static final Object[][] PERIODS = {{"近1周", 7}, {"近1月", 30}, {"近3月", 91}, {"近6月", 182}, {"近1年", 365}, {"近3年", 1095}, {"成立以来", 0}};

    /** Answers a path under trade/v1/funds/ ({@code a} is what follows it). */
    static Object api(StandInBackend b, StandInBackend.Req r, String a) {
        if (a.equals("money/yield")) return moneyYield(b, r);
        String[] parts = a.split("/");
        BackendData.Fund f = Ledger.fundOf(b, parts[0]);
        if (parts.length == 1) return details(b, f);
        switch (parts[1]) {
            case "graph": return graph(b, r, f);
            case "info": return info(f);
            case "managers": return managers(f);
            case "stock": return stock(f);
            case "dividend_and_split": return events(f);
            case "rank": return obj("create_date", StandInBackend.isoDay(f.days[0]), "yield_rank", ranks(f));
            default: throw new StandInBackend.Fail(404, obj("success", false, "errno", 404, "msg", "unknown endpoint " + a));
        }
    }

    static LocalDate today() { return StandInBackend.today(); }

    static Double moneyRate(BackendData.Fund f) {
        for (Object[] m : BackendData.MONEY_FUNDS) if (m[0].equals(f.code)) return (Double) m[1];
        return null;
    }

    static Object[] profile(BackendData.Fund f) {
        for (Object[] p : BackendData.PROFILES) if (p[0].equals(f.code)) return p;
        throw new IllegalStateException("no profile for " + f.code);
    }

    static String riskLevel(BackendData.Fund f) {
        if (moneyRate(f) != null) return "R1";
        switch (f.riskLevel) {
            case "LOW": return "R2";
            case "MID": return "R3";
            default: return "R4";
        }
    }

    static String catName(BackendData.Fund f) { return moneyRate(f) != null ? "货币型" : f.cat; }

    /** Return of the fund over the last {@code days} days (0 = since the history starts). */
    static double growth(BackendData.Fund f, int days) {
        LocalDate t = today();
        return growth(f, days == 0 ? f.days[0] : t.minusDays(days), t);
    }

    /** Return of the fund from one day to another; a money fund's is its daily income (per calendar day) compounded. */
    static double growth(BackendData.Fund f, LocalDate from, LocalDate to) {
        if (moneyRate(f) == null) return f.navOn(to) / f.navOn(from) - 1;
        double v = 1;
        for (int i = Math.max(0, f.indexOn(from)) + 1; i <= f.indexOn(to); i++)
            v *= Math.pow(1 + yield10k(f, i) / 10000, ChronoUnit.DAYS.between(f.days[i - 1], f.days[i]));
        return v - 1;
    }

    /** "k/n": place of the fund among the funds of its category by return over the period. */
    static String rank(BackendData.Fund f, int days) {
        int n = 0, place = 1;
        double g = growth(f, days);
        for (BackendData.Fund o : BackendData.FUNDS) {
            if (!o.cat.equals(f.cat)) continue;
            n++;
            if (growth(o, days) > g) place++;
        }
        return place + "/" + n;
    }

    static String r6(double v) { return String.valueOf(Ledger.round(v, 6)); }

    /** Income per 10k shares on NAV day i of a money fund (moves around its annual yield). */
    static double yield10k(BackendData.Fund f, int i) {
        double rate = moneyRate(f);
        Random rnd = new Random(f.code.hashCode() * 31L + i);
        return Ledger.round(10000 * rate / 365 * (1 + 0.15 * Math.sin(i / 20.0) + 0.05 * rnd.nextGaussian()), 4);
    }

    /** Seven-day annualised yield on NAV day i: the last seven days' income per share, over a year. */
    static double apr7(BackendData.Fund f, int i) {
        double sum = 0;
        int n = 0;
        for (int k = Math.max(0, i - 6); k <= i; k++, n++) sum += yield10k(f, k);
        return Ledger.round(sum / 10000 / n * 365, 6);
    }

    static Map<String, Object> details(StandInBackend b, BackendData.Fund f) {
        int last = f.indexOn(today());
        boolean money = moneyRate(f) != null;
        Map<String, Object> j = obj("code", f.code, "nickname", f.nickname, "company", f.company, "cat", f.cat, "cat2", f.cat,
                "cat_name", catName(f), "risk_level", riskLevel(f), "share_type", "A",
                "create_date", StandInBackend.isoDay(f.days[0]), "last_nav_time", StandInBackend.isoDay(f.days[last]),
                "NAV", String.format(Locale.ROOT, "%.4f", f.navs[last]),
                "yield_day", r6(last > 0 ? f.navs[last] / f.navs[last - 1] - 1 : 0),
                "yield_1_week", r6(growth(f, 7)), "yield_1_month", r6(growth(f, 30)), "yield_3_month", r6(growth(f, 91)),
                "growth_rate_3_month", r6(growth(f, 91)), "yield_1_year", r6(growth(f, 365)), "yield_start", r6(growth(f, 0)),
                "rank_1_week", rank(f, 7), "rank_3_month", rank(f, 91), "rank_1_year", rank(f, 365),
                "cost_original", money ? "0" : "0.015", "cost_discount", money ? "0" : "0.0015", "start_amount", money ? 1.0 : 100.0,
                "is_onsell", true, "is_schedulable", !money,
                "buy_h5_url", b.url("/h5/buy/" + f.code), "aip_url", money ? "" : b.url("/h5/aip/" + f.code),
                "fee_rule_url", b.url("/h5/fee_rule/" + f.code), "managers", managers(f));
        if (money) {
            j.put("apr_7day", r6(apr7(f, last)));
            j.put("yield_10k", String.format(Locale.ROOT, "%.4f", yield10k(f, last)));
        }
        return j;
    }

    static int duringDays(String during) {
        switch (during == null ? "" : during) {
            case "DURING_3_MONTH": return 91;
            case "DURING_HALF_YEAR": return 182;
            case "DURING_YEAR": return 365;
            case "DURING_3_YEAR": return 1095;
            case "DURING_ALL": return 0;
            default: return 30;
        }
    }

    static Map<String, Object> series(String name, String color, List<Double> values) {
        Double[] dots = values.toArray(new Double[0]);
        double min = Double.MAX_VALUE, max = -Double.MAX_VALUE;
        for (double v : dots) { min = Math.min(min, v); max = Math.max(max, v); }
        return obj("name", name, "color", color, "dots", dots, "min", min, "max", max);
    }

    /**
     * Return curves over the period: the fund and a benchmark (from_code, else the CSI 300 index fund), each as the
     * return since the first day shown; a money fund shows its seven-day yield instead. buy_days and sell_days
     * index the signed-in user's book-keeping deals of the fund (the buys its plans made too) on the days shown.
     */
    static Object graph(StandInBackend b, StandInBackend.Req r, BackendData.Fund f) {
        int days = duringDays(r.p("during"));
        LocalDate t = today();
        int last = f.indexOn(t), first = days == 0 ? 0 : Math.max(0, f.indexOn(t.minusDays(days)));
        List<String> x = new ArrayList<>();
        for (int i = first; i <= last; i++) x.add(StandInBackend.isoDay(f.days[i]));
        List<Object> y = new ArrayList<>();
        List<Double> legend = new ArrayList<>();
        if (moneyRate(f) != null) {
            List<Double> v = new ArrayList<>();
            for (int i = first; i <= last; i++) v.add(apr7(f, i));
            y.add(series("七日年化", COLORS[0], v));
            legend.add(v.get(v.size() - 1));
        } else {
            BackendData.Fund bench = BackendData.fund(r.p("from_code", BENCHMARK));
            if (bench == null) bench = BackendData.fund(BENCHMARK);
            BackendData.Fund[] both = {f, bench};
            for (int s = 0; s < 2; s++) {
                List<Double> v = new ArrayList<>();
                double base = both[s].navOn(f.days[first]);
                for (int i = first; i <= last; i++) v.add(Ledger.round(both[s].navOn(f.days[i]) / base - 1, 6));
                y.add(series(both[s].nickname, COLORS[s], v));
                legend.add(v.get(v.size() - 1));
            }
        }
        List<Integer> buys = new ArrayList<>(), sells = new ArrayList<>();
        if (r.user != null) {
            for (Ledger.Deal d : r.user.ledger.allDeals(t)) {
                int i = f.indexOn(d.day);
                if (!d.code.equals(f.code) || i < first || i > last) continue;
                (d.type.equals("REDEEM") ? sells : buys).add(i - first);
            }
        }
        return obj("x_axis", obj("name", "日期", "dots", x), "y_axis", y, "legend", legend, "buy_days", buys, "sell_days", sells,
                "history_comment", "");
    }

    static Object info(BackendData.Fund f) {
        Object[] p = profile(f);
        return obj("code", f.code, "nickname", f.nickname, "company", f.company, "cat_name", catName(f), "risk_level", riskLevel(f),
                "created", StandInBackend.isoDay(f.days[0]), "total_asset", p[1], "management_fee_ratio", p[2],
                "custodian_fee_ratio", p[3], "invest_object", p[4]);
    }

    /** The managers now in charge of the fund, each with every fund they ran and its return over their time. */
    static List<Object> managers(BackendData.Fund f) {
        List<Object> out = new ArrayList<>();
        BackendData.Fund hs300 = BackendData.fund(BENCHMARK);
        for (Object[] m : BackendData.MANAGERS) {
            String[][] runs = (String[][]) m[3];
            boolean current = false;
            List<Object> records = new ArrayList<>();
            for (String[] run : runs) {
                if (run[0].equals(f.code) && run[2] == null) current = true;
                BackendData.Fund g = BackendData.fund(run[0]);
                LocalDate from = LocalDate.parse(run[1]), to = run[2] == null ? today() : LocalDate.parse(run[2]);
                records.add(obj("nickname", g.nickname, "start_date", StandInBackend.isoDay(from),
                        "leave_date", run[2] == null ? null : StandInBackend.isoDay(to),
                        "yield_on_job", Ledger.round(growth(g, from, to), 6),
                        "hs300", Ledger.round(hs300.navOn(to) / hs300.navOn(from) - 1, 6)));
            }
            if (current) out.add(obj("name", m[0], "resume", m[1], "score", m[2], "retribution", records));
        }
        return out;
    }

    static Object stock(BackendData.Fund f) {
        for (Object[] h : BackendData.HOLDINGS) {
            if (!h[0].equals(f.code)) continue;
            List<Object> stocks = new ArrayList<>(), pie = new ArrayList<>();
            for (String s : (String[]) h[4]) {
                String[] c = s.split("\\|");
                stocks.add(obj("stock_name", c[0], "stock_wind_code", c[1], "stock_to_nav", Double.parseDouble(c[2])));
            }
            String[] ind = (String[]) h[5];
            double rest = (Double) h[1];
            for (int i = 0; i < ind.length; i++) {
                String[] c = ind[i].split("\\|");
                pie.add(obj("name", c[0], "ratio", Double.parseDouble(c[1]), "color", COLORS[i]));
                rest -= Double.parseDouble(c[1]);
            }
            if (rest > 0.005) pie.add(obj("name", "其他行业", "ratio", Ledger.round(rest, 4), "color", COLORS[COLORS.length - 1]));
            double stock = (Double) h[1], bond = (Double) h[2], bank = (Double) h[3];
            return obj("is_blank", false, "total", stock, "bond_ratio", bond, "bank_ratio", bank,
                    "other_ratio", Ledger.round(1 - stock - bond - bank, 4), "stocks", stocks, "industry_pie", pie);
        }
        return obj("is_blank", true, "stocks", new ArrayList<>());
    }

    /** Whether the fund had a dividend or split (type) on that day. */
    static boolean eventOn(BackendData.Fund f, String type, LocalDate day) {
        for (String[] e : BackendData.FUND_EVENTS)
            if (e[0].equals(f.code) && e[1].equals(type) && LocalDate.parse(e[2]).equals(day)) return true;
        return false;
    }

    static Object events(BackendData.Fund f) {
        List<Object> out = new ArrayList<>();
        for (String[] e : BackendData.FUND_EVENTS) {
            if (!e[0].equals(f.code) || LocalDate.parse(e[2]).isAfter(today())) continue;
            boolean dividend = e[1].equals("DIVIDEND");
            out.add(0, obj("event_type", e[1], "day", StandInBackend.isoDay(LocalDate.parse(e[2])),
                    "dividend", dividend ? e[3] : null, "split_ratio", dividend ? null : e[3]));
        }
        return out;
    }

    static List<Object> ranks(BackendData.Fund f) {
        List<Object> out = new ArrayList<>();
        for (Object[] p : PERIODS) {
            int days = (Integer) p[1];
            boolean covered = days == 0 || !today().minusDays(days).isBefore(f.days[0]);
            out.add(obj("name", p[0], "yield_data", covered ? r6(growth(f, days)) : "", "rank", covered ? rank(f, days) : ""));
        }
        return out;
    }

    /** Daily income of a money fund, newest first, on the days before start_day (a cursor; empty = from today). */
    static Object moneyYield(StandInBackend b, StandInBackend.Req r) {
        BackendData.Fund f = Ledger.fundOf(b, r.p("fund_code"));
        if (moneyRate(f) == null) throw b.fail(2004, "fund_code", "该基金不是货币基金");
        int limit = Math.max(1, Math.min(100, StandInBackend.parseInt(r.p("limit"), 20)));
        String start = r.p("start_day", "");
        int top = start.isEmpty() ? f.indexOn(today()) : f.indexOn(Ledger.day(b, start, today()).minusDays(1));
        List<Object> out = new ArrayList<>();
        for (int i = top; i >= 0 && out.size() < limit; i--)
            out.add(obj("day", StandInBackend.isoDay(f.days[i]), "apr_7day", r6(apr7(f, i)),
                    "yield_10k", String.format(Locale.ROOT, "%.4f", yield10k(f, i))));
        return out;
    }
}
