/*
 * Stand-in for the app's backend server (not available): one user's fund book-keeping (buys, easy
 * buys, redeems, automatic investment plans, dividend choices) and the v1/fund, v1/dividends,
 * v1/stat and v1/utils endpoints, which compute holdings, costs and returns from these records, the
 * funds' dividends (paid in cash or reinvested as shares, as the user chose per fund) and the NAV
 * history in BackendData. A period's income is the change of the accumulated profit over it; a redeem's
 * gain is its money less the holding cost of the shares it took; buys a plan made are listed as AIP and
 * can be edited or deleted one by one (the plan then skips that day); a plan is STOP once its end day leaves it
 * no run to come.
 */
package standin.backend;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZonedDateTime;
import java.time.temporal.IsoFields;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static standin.backend.StandInBackend.obj;

final class Ledger {

    static final class Deal {
        String uid, code, type;      // BUY, EASY_BUY, REDEEM
        LocalDate day;
        double nav, cost, money, shares, costMoney, increment;
        String aipUid;               // set on buys an investment plan made
    }

    static final class Aip {
        String uid, code, frequency, status = "NORMAL";
        double cost, money;
        int scheduleDay;
        LocalDate start, end;
        final List<LocalDate[]> pauses = new ArrayList<>();
        final Set<LocalDate> taken = new LinkedHashSet<>();   // runs taken out as records of their own
    }

    final List<Deal> deals = new ArrayList<>();
    final List<Aip> aips = new ArrayList<>();
    final Map<String, String> dividendTypes = new HashMap<>();
    private static int nextId = 1;

    // ---------------------------------------------------------------- records
    Deal addBuy(String code, LocalDate day, double money, double cost) {
        BackendData.Fund f = BackendData.fund(code);
        Deal d = new Deal();
        d.uid = "d" + (nextId++); d.code = code; d.type = "BUY"; d.day = day;
        d.nav = f.navOn(day); d.money = money; d.cost = cost; d.costMoney = fee(money, cost); d.shares = round((money - d.costMoney) / d.nav, 2);
        deals.add(d);
        return d;
    }

    /** Buy fee of an amount at a fee rate (the app sends cost as a rate, e.g. 0.0015): money - money / (1 + rate). */
    static double fee(double money, double rate) {
        return round(money - money / (1 + rate), 2);
    }

    boolean hasDeal(String code) {
        for (Deal d : deals) if (d.code.equals(code)) return true;
        return false;
    }

    boolean hasAip(String code) {
        for (Aip a : aips) if (a.code.equals(code)) return true;
        return false;
    }

    int activeAips() {
        int n = 0;
        for (Aip a : aips) if (status(a, StandInBackend.today()).equals("NORMAL")) n++;
        return n;
    }

    /** Every deal including the buys the plans made up to {@code until}, oldest first. */
    List<Deal> allDeals(LocalDate until) {
        List<Deal> out = new ArrayList<>();
        for (Deal d : deals) if (!d.day.isAfter(until)) out.add(d);
        for (Aip a : aips) for (LocalDate day : runs(a, until)) out.add(aipDeal(a, day));
        out.sort((x, y) -> x.day.compareTo(y.day));
        return out;
    }

    static Deal aipDeal(Aip a, LocalDate day) {
        BackendData.Fund f = BackendData.fund(a.code);
        Deal d = new Deal();
        d.uid = a.uid + "-" + day; d.code = a.code; d.type = "BUY"; d.day = day; d.aipUid = a.uid;
        d.nav = f.navOn(day); d.money = a.money; d.cost = a.cost; d.costMoney = fee(a.money, a.cost); d.shares = round((a.money - d.costMoney) / d.nav, 2);
        return d;
    }

    /** Trading days a plan has bought on, up to {@code until}. */
    static List<LocalDate> runs(Aip a, LocalDate until) {
        List<LocalDate> out = new ArrayList<>();
        LocalDate last = a.end != null && a.end.isBefore(until) ? a.end : until;
        for (LocalDate s = a.start; !s.isAfter(last); ) {
            LocalDate sched = scheduled(a, s);
            if (sched == null || sched.isAfter(last)) break;
            LocalDate t = sched;
            while (!BackendData.isTradingDay(t)) t = t.plusDays(1);
            if (!t.isAfter(last) && !paused(a, t) && !a.taken.contains(t)) out.add(t);
            s = sched.plusDays(1);
        }
        return out;
    }

    /** First scheduled day on or after {@code from}. */
    static LocalDate scheduled(Aip a, LocalDate from) {
        if (a.frequency.equals("MONTHLY")) {
            int day = Math.max(1, Math.min(28, a.scheduleDay));
            LocalDate c = from.withDayOfMonth(day);
            return c.isBefore(from) ? from.plusMonths(1).withDayOfMonth(day) : c;
        }
        DayOfWeek dow = DayOfWeek.of(Math.max(1, Math.min(7, a.scheduleDay)));
        LocalDate c = from.with(TemporalAdjusters.nextOrSame(dow));
        if (a.frequency.equals("BIWEEKLY")) {
            LocalDate first = a.start.with(TemporalAdjusters.nextOrSame(dow));
            long weeks = (c.toEpochDay() - first.toEpochDay()) / 7;
            if (weeks % 2 != 0) c = c.plusWeeks(1);
        }
        return c;
    }

    static boolean paused(Aip a, LocalDate d) {
        for (LocalDate[] p : a.pauses) if (!d.isBefore(p[0]) && (p[1] == null || d.isBefore(p[1]))) return true;
        return false;
    }

    /** A plan's status: PAUSE or NORMAL as the user set it, STOP once its end day leaves it no run to come. */
    static String status(Aip a, LocalDate today) {
        return a.end != null && (a.end.isBefore(today) || a.status.equals("NORMAL") && nextRun(a, today) == null) ? "STOP" : a.status;
    }

    static LocalDate nextRun(Aip a, LocalDate today) {
        if (!a.status.equals("NORMAL")) return null;
        LocalDate s = scheduled(a, (a.start.isAfter(today) ? a.start : today.plusDays(1)));
        while (!BackendData.isTradingDay(s)) s = s.plusDays(1);
        return a.end != null && s.isAfter(a.end) ? null : s;
    }

    Set<String> fundCodes(LocalDate until) {
        Set<String> s = new LinkedHashSet<>();
        for (Deal d : allDeals(until)) s.add(d.code);
        return s;
    }

    double sharesOf(String code, LocalDate day) {
        return round(position(code, day).shares, 2);
    }

    /** Position of one fund on {@code day}: shares, holding cost, invested, received. */
    static final class Pos {
        double shares, holdCost, invested, received;
    }

    /**
     * Deals up to {@code day}, and the fund's dividends (BackendData.FUND_EVENTS) recorded before it: each pays
     * the shares held at the end of its record day x dividend per share, in cash (received) or, when the fund's
     * dividend mode is REINVEST, as shares at that day's NAV (from the next day on).
     */
    Pos position(String code, LocalDate day) {
        return position(code, day, null);
    }

    /** The position just before the deal {@code upTo} (when given; the rest as above). */
    Pos position(String code, LocalDate day, Deal upTo) {
        Pos p = new Pos();
        List<String[]> divs = new ArrayList<>();
        for (String[] e : BackendData.FUND_EVENTS)
            if (e[0].equals(code) && e[1].equals("DIVIDEND") && LocalDate.parse(e[2]).isBefore(day)) divs.add(e);
        divs.sort((x, y) -> x[2].compareTo(y[2]));
        int k = 0;
        for (Deal d : allDeals(day)) {
            if (d == upTo) break;
            if (!d.code.equals(code)) continue;
            while (k < divs.size() && d.day.isAfter(LocalDate.parse(divs.get(k)[2]))) dividend(p, code, divs.get(k++));
            if (d.type.equals("REDEEM")) {
                if (p.shares > 0) p.holdCost -= p.holdCost * Math.min(1, d.shares / p.shares);
                p.shares -= d.shares; p.received += d.money;
            } else {
                p.shares += d.shares; p.holdCost += d.money; p.invested += d.money;
            }
        }
        while (k < divs.size()) dividend(p, code, divs.get(k++));
        if (p.shares < 0.005) { p.shares = 0; p.holdCost = 0; }
        return p;
    }

    void dividend(Pos p, String code, String[] e) {
        LocalDate day = LocalDate.parse(e[2]);
        double cash = round(p.shares, 2) * Double.parseDouble(e[3]);
        if (dividendTypes.getOrDefault(code, "CASH").equals("REINVEST")) p.shares += round(cash / BackendData.fund(code).navOn(day), 2);
        else p.received += cash;
    }

    // ---------------------------------------------------------------- JSON pieces
    static Map<String, Object> increment(double value, double prevValue, Pos p) {
        double day = value - prevValue, total = value - p.holdCost, acc = value + p.received - p.invested;
        return obj("yesterday", money(day), "yesterday_percent", prevValue > 0 ? round(day / prevValue, 6) : 0.0,
                "single_day", money(day), "single_day_percent", prevValue > 0 ? round(day / prevValue, 6) : 0.0,
                "total", money(total), "total_percent", p.holdCost > 0 ? round(total / p.holdCost, 6) : 0.0,
                "accumulated", money(acc), "accumulated_percent", p.invested > 0 ? round(acc / p.invested, 6) : 0.0);
    }

    Map<String, Object> home(StandInBackend b) {
        LocalDate today = StandInBackend.today();
        List<Object> funds = new ArrayList<>();
        Map<String, Double> groups = new LinkedHashMap<>();
        for (String[] g : BackendData.FUND_GROUPS) groups.put(g[0], 0.0);
        double value = 0, prev = 0, hold = 0, invested = 0, received = 0;
        LocalDate calc = null;
        for (String code : fundCodes(today)) {
            BackendData.Fund f = BackendData.fund(code);
            int i = f.indexOn(today);
            Pos p = position(code, today);
            double v = p.shares * f.navs[i], pv = p.shares * f.navs[Math.max(0, i - 1)];
            value += v; prev += pv; hold += p.holdCost; invested += p.invested; received += p.received;
            groups.merge(groups.containsKey(f.cat) ? f.cat : "其他", v, Double::sum);
            if (calc == null || f.days[i].isAfter(calc)) calc = f.days[i];
            Map<String, Object> inc = increment(v, pv, p);
            inc.put("yesterday_percent", i > 0 ? round(f.navs[i] / f.navs[i - 1] - 1, 6) : 0.0);
            funds.add(obj("nickname", f.nickname, "code", f.code, "cat", f.cat, "shares", money(p.shares), "has_trade", false,
                    "is_ex_day", false, "is_dividend_day", false, "is_split_day", false,
                    "last_nav_time", StandInBackend.isoDay(f.days[i]), "increment", inc));
        }
        Pos total = new Pos();
        total.holdCost = hold; total.invested = invested; total.received = received;
        List<Object> info = new ArrayList<>();
        for (String[] g : BackendData.FUND_GROUPS) info.add(obj("fund_color", g[1], "fund_type", g[0], "total_value", money(groups.get(g[0]))));
        LocalDate c = calc != null ? calc : lastNavDay(today);
        return obj("calc_time", StandInBackend.isoDay(c), "current_time", StandInBackend.iso(ZonedDateTime.now(StandInBackend.ZONE)),
                "funds", funds, "increment", increment(value, prev, total), "info", info);
    }

    static LocalDate lastNavDay(LocalDate d) {
        while (!BackendData.isTradingDay(d)) d = d.minusDays(1);
        return d;
    }

    static Map<String, Object> nav(BackendData.Fund f, int i) {
        double g = i > 0 ? round(f.navs[i] / f.navs[i - 1] - 1, 6) : 0;
        return obj("NAV", String.format(Locale.ROOT, "%.4f", f.navs[i]), "code", f.code, "day", StandInBackend.isoDay(f.days[i]),
                "growth_rate", String.valueOf(g), "is_ex_day", false, "is_split_day", FundProfile.eventOn(f, "SPLIT", f.days[i]),
                "is_dividend_day", FundProfile.eventOn(f, "DIVIDEND", f.days[i]));
    }

    Map<String, Object> dealJson(StandInBackend b, StandInBackend.User u, Deal d) {
        BackendData.Fund f = BackendData.fund(d.code);
        double latest = f.navOn(StandInBackend.today());
        double gain = d.type.equals("REDEEM") ? redeemGain(d) : d.shares * (latest - d.nav);
        double inc = d.type.equals("EASY_BUY") ? d.increment : d.type.equals("REDEEM") ? gain : d.shares * latest - d.money;
        return obj("is_trade", false, "confirm_time", StandInBackend.isoDay(d.day),
                "increment_single", money(gain),
                "shares", money(d.shares), "deal_type", d.aipUid != null ? "AIP" : d.type, "money", money(d.money), "cost_money", money(d.costMoney),
                "increment", money(inc), "cost", rate(d.cost), "NAV", String.format(Locale.ROOT, "%.4f", d.nav), "uid", d.uid,
                "fund", b.fundInfo(f, u), "confirm_value", money(d.shares * d.nav));
    }

    /** What a redeem gained: the money it paid out less the holding cost of the shares it took. */
    double redeemGain(Deal r) {
        Pos p = position(r.code, r.day, r);
        return r.money - (p.shares > 0 ? p.holdCost * Math.min(1, r.shares / p.shares) : 0);
    }

    /** One dividend record: shares held that day x dividend per share, paid as the user's dividend mode for the fund says. */
    Map<String, Object> dividendJson(StandInBackend b, StandInBackend.User u, String[] e) {
        BackendData.Fund f = BackendData.fund(e[0]);
        LocalDate day = LocalDate.parse(e[2]);
        double nav = f.navOn(day), cash = sharesOf(f.code, day) * Double.parseDouble(e[3]);
        return obj("day", StandInBackend.isoDay(day), "dividend", e[3], "dividend_type", dividendTypes.getOrDefault(f.code, "CASH"),
                "NAV", String.format(Locale.ROOT, "%.4f", nav), "is_trade", false, "money", money(cash), "share", money(cash / nav),
                "fund", b.fundInfo(f, u));
    }

    Map<String, Object> aipJson(StandInBackend b, StandInBackend.User u, Aip a) {
        LocalDate today = StandInBackend.today();
        List<LocalDate> r = runs(a, today);
        LocalDate next = nextRun(a, today);
        return obj("uid", a.uid, "cost", rate(a.cost), "money", money(a.money), "frequency", a.frequency,
                "schedule_day", a.scheduleDay, "start_time", StandInBackend.isoDay(a.start),
                "end_time", a.end == null ? "" : StandInBackend.isoDay(a.end),
                "end_confirm_time", r.isEmpty() ? "" : StandInBackend.isoDay(r.get(r.size() - 1)),
                "next_time", next == null ? "" : StandInBackend.isoDay(next), "status", status(a, today),
                "fund", b.fundInfo(BackendData.fund(a.code), u));
    }

    // ---------------------------------------------------------------- endpoints
    /** Returned by api() for a path that is not a book-keeping one (null is a valid answer: no data). */
    static final Object NOT_MINE = new Object();

    /** Answers a v1 book-keeping/statistics path, or returns NOT_MINE when the path is not one of them. */
    static Object api(StandInBackend b, StandInBackend.Req r, String a) {
        if (!(a.startsWith("v1/fund/") || a.startsWith("v1/dividends") || a.startsWith("v1/stat/") || a.startsWith("v1/utils/")))
            return NOT_MINE;
        LocalDate today = StandInBackend.today();
        switch (a) {
            case "v1/utils/time":
                return obj("time", StandInBackend.iso(ZonedDateTime.now(StandInBackend.ZONE)));
            case "v1/utils/dealdate": {
                ZonedDateTime now = ZonedDateTime.now(StandInBackend.ZONE);
                LocalDate d = now.getHour() >= 15 ? today.plusDays(1) : today;
                while (!BackendData.isTradingDay(d)) d = d.plusDays(1);
                return obj("time", StandInBackend.isoDay(d));
            }
            case "v1/fund/read/navlist": {
                BackendData.Fund f = fundOf(b, r.p("code"));
                int page = Math.max(1, StandInBackend.parseInt(r.p("page"), 1)), limit = Math.max(1, StandInBackend.parseInt(r.p("limit"), 20));
                List<Object> out = new ArrayList<>();
                int top = f.indexOn(today);
                for (int i = top - (page - 1) * limit; i > top - page * limit && i >= 0; i--) out.add(nav(f, i));
                return out;
            }
            case "v1/fund/read/nav": {
                BackendData.Fund f = fundOf(b, r.p("code"));
                LocalDate d = day(b, r.p("day"), today);
                if (d.isAfter(today)) throw b.fail(2003, "day", "该日期净值尚未公布");
                int i = f.indexOn(d);
                if (i < 0) throw b.fail(2003, "day", "该日期无净值数据");
                // shares: what the signed-in user holds of the fund on that day (the most a redeem may take)
                Double held = r.user == null ? null : r.user.ledger.sharesOf(f.code, d);
                return obj("shares", held, "NAV", String.format(Locale.ROOT, "%.4f", f.navs[i]), "code", f.code, "day", StandInBackend.isoDay(f.days[i]));
            }
            case "v1/fund/read/value": {
                BackendData.Fund f = fundOf(b, r.p("code"));
                double shares = num(b, r.p("shares"), "shares");
                int i = f.indexOn(today);
                return obj("code", f.code, "confirm_time", StandInBackend.isoDay(f.days[i]), "value", money(shares * f.navs[i]));
            }
            case "v1/stat/rank/empty": {
                int n = intervalDays(r.p("interval"));
                double sum = 0;
                for (BackendData.Fund f : BackendData.FUNDS) sum += f.navOn(today) / f.navOn(today.minusDays(n)) - 1;
                return obj("yield_average", String.valueOf(round(sum / BackendData.FUNDS.size(), 6)));
            }
            default: break;
        }
        StandInBackend.User u = b.requireUser(r);
        Ledger l = u.ledger;
        switch (a) {
            case "v1/fund/mine": return l.home(b);
            case "v1/fund/empty": {
                int n = 0;
                for (StandInBackend.User x : b.usersByUid.values()) if (!x.ledger.deals.isEmpty() || !x.ledger.aips.isEmpty()) n++;
                return obj("user_count", String.valueOf(n));
            }
            case "v1/fund/delete/all": {
                String code = r.p("code", "");
                l.deals.removeIf(d -> code.isEmpty() || d.code.equals(code));
                l.aips.removeIf(x -> code.isEmpty() || x.code.equals(code));
                return b.userJson(u);
            }
            case "v1/fund/buy": case "v1/fund/edit/buy": {
                Deal d = a.equals("v1/fund/buy") ? new Deal() : l.deal(b, r.p("uid"), "BUY");
                BackendData.Fund f = a.equals("v1/fund/buy") ? fundOf(b, r.p("code")) : BackendData.fund(d.code);
                LocalDate day = day(b, r.p("confirm_time"), today);
                double money = num(b, r.p("money"), "money"), cost = r.p("cost", "").isEmpty() ? 0 : num(b, r.p("cost"), "cost");
                double nav = r.p("NAV", "").isEmpty() ? f.navOn(day) : num(b, r.p("NAV"), "NAV");
                if (money <= 0) throw b.fail(2004, "money", "买入金额需大于0");
                if (cost < 0 || cost >= 1) throw b.fail(2005, "cost", "申购费率不正确");
                if (day.isAfter(today)) throw b.fail(2006, "confirm_time", "确认日期不能晚于今天");
                if (d.uid == null) { d.uid = "d" + (nextId++); d.code = f.code; d.type = "BUY"; l.deals.add(d); }
                d.day = day; d.nav = nav; d.money = money; d.cost = cost; d.costMoney = fee(money, cost); d.shares = round((money - d.costMoney) / nav, 2);
                return l.home(b);
            }
            case "v1/fund/buy/easy": case "v1/fund/edit/buy/easy": {
                boolean add = a.equals("v1/fund/buy/easy");
                Deal d = add ? new Deal() : l.deal(b, r.p("uid"), "EASY_BUY");
                BackendData.Fund f = add ? fundOf(b, r.p("code")) : BackendData.fund(d.code);
                double shares = num(b, r.p("shares"), "shares"), inc = r.p("increment", "").isEmpty() ? 0 : num(b, r.p("increment"), "increment");
                if (shares <= 0) throw b.fail(2007, "shares", "持有份额需大于0");
                if (add) {
                    d.uid = "d" + (nextId++); d.code = f.code; d.type = "EASY_BUY";
                    d.day = day(b, r.p("confirm_time"), today);
                    if (r.p("dividend_type") != null && !r.p("dividend_type", "").isEmpty()) l.dividendTypes.put(f.code, r.p("dividend_type"));
                    l.deals.add(d);
                }
                d.nav = f.navOn(d.day); d.shares = shares; d.increment = inc;
                d.money = round(shares * d.nav - inc, 2);
                return l.home(b);
            }
            case "v1/fund/redeem": case "v1/fund/edit/redeem": {
                boolean add = a.equals("v1/fund/redeem");
                Deal d = add ? new Deal() : l.deal(b, r.p("uid"), "REDEEM");
                BackendData.Fund f = add ? fundOf(b, r.p("code")) : BackendData.fund(d.code);
                LocalDate day = day(b, r.p("confirm_time"), today);
                double shares = num(b, r.p("shares"), "shares"), fee = r.p("cost_money", "").isEmpty() ? 0 : num(b, r.p("cost_money"), "cost_money");
                double nav = r.p("NAV", "").isEmpty() ? f.navOn(day) : num(b, r.p("NAV"), "NAV");
                if (day.isAfter(today)) throw b.fail(2006, "confirm_time", "确认日期不能晚于今天");
                double held = l.sharesOf(f.code, day) + (add ? 0 : (d.day.isAfter(day) ? 0 : d.shares));
                if (shares <= 0 || shares > held + 0.005) throw b.fail(2008, "shares", "赎回份额超过持有份额");
                if (fee < 0 || fee >= shares * nav) throw b.fail(2005, "cost_money", "手续费不正确");
                if (add) { d.uid = "d" + (nextId++); d.code = f.code; d.type = "REDEEM"; l.deals.add(d); }
                d.day = day; d.nav = nav; d.shares = shares; d.costMoney = fee; d.money = round(shares * nav - fee, 2);
                return l.home(b);
            }
            case "v1/fund/delete": {
                Deal d = l.deal(b, r.p("id"), null);
                l.deals.remove(d);
                return l.home(b);
            }
            case "v1/fund/deals": {
                String code = r.p("code", ""), type = r.p("deal_type", "");
                int skip = Math.max(0, StandInBackend.parseInt(r.p("skip"), 0));
                List<Deal> all = l.allDeals(today);
                all.sort((x, y) -> y.day.compareTo(x.day));
                List<Object> out = new ArrayList<>();
                int seen = 0;
                for (Deal d : all) {
                    if (!code.isEmpty() && !d.code.equals(code)) continue;
                    if (type.equals("BUY") && d.type.equals("REDEEM") || type.equals("REDEEM") && !d.type.equals("REDEEM")) continue;
                    if (seen++ < skip) continue;
                    if (out.size() >= 20) break;
                    out.add(l.dealJson(b, u, d));
                }
                return out;
            }
            case "v1/fund/aips": {
                String code = r.p("code", "");
                List<Object> out = new ArrayList<>();
                for (Aip x : l.aips) if (code.isEmpty() || x.code.equals(code)) out.add(l.aipJson(b, u, x));
                return out;
            }
            case "v1/fund/aip/add": case "v1/fund/aip/edit": {
                boolean add = a.endsWith("add");
                Aip x = add ? new Aip() : l.aip(b, r.p("uid"));
                BackendData.Fund f = add ? fundOf(b, r.p("code")) : BackendData.fund(x.code);
                String freq = r.p("frequency", "");
                if (!freq.equals("WEEKLY") && !freq.equals("BIWEEKLY") && !freq.equals("MONTHLY")) throw b.fail(2009, "frequency", "定投周期不正确");
                double money = num(b, r.p("money"), "money"), cost = r.p("cost", "").isEmpty() ? 0 : num(b, r.p("cost"), "cost");
                if (money <= 0 || cost < 0 || cost >= 1) throw b.fail(2004, "money", "定投金额不正确");
                int sd = StandInBackend.parseInt(r.p("schedule_day"), -1);
                if (sd < 1 || sd > (freq.equals("MONTHLY") ? 28 : 7)) throw b.fail(2010, "schedule_day", "扣款日不正确");
                LocalDate start = day(b, r.p("start_time"), today);
                LocalDate end = r.p("end_time", "").isEmpty() ? null : day(b, r.p("end_time"), today);
                if (end != null && end.isBefore(start)) throw b.fail(2011, "end_time", "结束日期不能早于开始日期");
                if (add) { x.uid = "a" + (nextId++); x.code = f.code; l.aips.add(x); }
                x.frequency = freq; x.money = money; x.cost = cost; x.scheduleDay = sd; x.start = start; x.end = end;
                return null;
            }
            case "v1/fund/aip/pause": {
                Aip x = l.aip(b, r.p("id"));
                if (x.status.equals("NORMAL")) { x.status = "PAUSE"; x.pauses.add(new LocalDate[]{today.plusDays(1), null}); }
                else { x.status = "NORMAL"; x.pauses.get(x.pauses.size() - 1)[1] = today.plusDays(1); }
                return l.home(b);
            }
            case "v1/fund/aip/delete": {
                Aip x = l.aip(b, r.p("id"));
                for (LocalDate d : runs(x, today)) { Deal k = aipDeal(x, d); k.aipUid = null; l.deals.add(k); }
                l.aips.remove(x);
                return l.home(b);
            }
            case "v1/dividends/set": {
                String type = r.p("dividend_type", "");
                if (!type.equals("CASH") && !type.equals("REINVEST")) throw b.fail(2012, "dividend_type", "分红方式不正确");
                BackendData.Fund f = fundOf(b, r.p("code"));
                l.dividendTypes.put(f.code, type);
                return null;
            }
            case "v1/stat/rank": return l.rank(b, u, r.p("interval", "WEEK"));
            case "v1/stat/risk": return l.risk(b, u);
            case "v1/stat/yield": return l.yields(b, r);
            default: break;
        }
        if (a.startsWith("v1/fund/mine/")) {
            BackendData.Fund f = fundOf(b, a.substring("v1/fund/mine/".length()));
            int i = f.indexOn(today);
            Pos p = l.position(f.code, today);
            double v = p.shares * f.navs[i];
            List<Object> graph = new ArrayList<>(), navs = new ArrayList<>();
            double max = 0, min = Double.MAX_VALUE;
            for (int k = Math.max(0, i - 59); k <= i; k++) { graph.add(nav(f, k)); max = Math.max(max, f.navs[k]); min = Math.min(min, f.navs[k]); }
            for (int k = i; k > i - 20 && k >= 0; k--) navs.add(nav(f, k));
            return obj("nickname", f.nickname, "code", f.code, "cat", f.cat, "dividend_type", l.dividendTypes.getOrDefault(f.code, "CASH"),
                    "info", obj("shares", money(p.shares), "hold_total", money(p.holdCost),
                            "increment_accumulated", money(v + p.received - p.invested),
                            "hold", p.shares > 0 ? String.format(Locale.ROOT, "%.4f", p.holdCost / p.shares) : "0.0000",
                            "increment", money(v - p.holdCost), "value", money(v)),
                    "graph", obj("max", String.format(Locale.ROOT, "%.4f", max), "min", String.format(Locale.ROOT, "%.4f", min), "nav_list", graph),
                    "nav_list", navs);
        }
        if (a.startsWith("v1/fund/deals/")) {
            String id = a.substring("v1/fund/deals/".length());
            for (Deal d : l.allDeals(today)) if (d.uid.equals(id)) return l.dealJson(b, u, d);
            throw b.fail(2404, "uid", "记录不存在");
        }
        if (a.startsWith("v1/fund/aips/")) return l.aipJson(b, u, l.aip(b, a.substring("v1/fund/aips/".length())));
        if (a.equals("v1/dividends") || a.startsWith("v1/dividends/")) {
            // a record for each dividend day (BackendData.FUND_EVENTS) of the fund (or of all funds) the user held shares on, newest first
            String code = a.length() > "v1/dividends/".length() ? a.substring("v1/dividends/".length()) : "";
            int skip = Math.max(0, StandInBackend.parseInt(r.p("skip"), 0));
            List<String[]> days = new ArrayList<>();
            for (String[] e : BackendData.FUND_EVENTS)
                if (e[1].equals("DIVIDEND") && (code.isEmpty() || e[0].equals(code)) && !LocalDate.parse(e[2]).isAfter(today)
                        && l.sharesOf(e[0], LocalDate.parse(e[2])) > 0) days.add(e);
            days.sort((x, y) -> y[2].compareTo(x[2]));
            List<Object> out = new ArrayList<>();
            for (String[] e : days.subList(Math.min(skip, days.size()), Math.min(skip + 20, days.size()))) out.add(l.dividendJson(b, u, e));
            return out;
        }
        return NOT_MINE;
    }

    Deal deal(StandInBackend b, String uid, String type) {
        for (Deal d : deals) if (d.uid.equals(uid) && (type == null || d.type.equals(type))) return d;
        // a buy a plan made: taken out of the plan as a record of its own, which the caller edits or deletes
        for (Aip x : aips) for (LocalDate day : runs(x, StandInBackend.today()))
            if ((x.uid + "-" + day).equals(uid) && (type == null || type.equals("BUY"))) {
                Deal d = aipDeal(x, day);
                x.taken.add(day); deals.add(d);
                return d;
            }
        throw b.fail(2404, "uid", "记录不存在");
    }

    Aip aip(StandInBackend b, String uid) {
        for (Aip x : aips) if (x.uid.equals(uid)) return x;
        throw b.fail(2404, "uid", "定投计划不存在");
    }

    static BackendData.Fund fundOf(StandInBackend b, String code) {
        BackendData.Fund f = BackendData.fund(code);
        if (f == null) throw b.fail(2001, "code", "基金不存在");
        return f;
    }

    static LocalDate day(StandInBackend b, String s, LocalDate def) {
        if (s == null || s.isEmpty() || s.equals("null")) return def;
        try { return LocalDate.parse(s.trim().substring(0, 10)); } catch (Exception e) { throw b.fail(2002, "confirm_time", "日期格式不正确"); }
    }

    static double num(StandInBackend b, String s, String field) {
        try { return Double.parseDouble(s.trim()); } catch (Exception e) { throw b.fail(2000, field, "请输入正确的数值"); }
    }

    static int intervalDays(String interval) {
        switch (interval == null ? "" : interval) {
            case "MONTH": return 30;
            case "SEASON": return 91;
            case "YEAR": return 365;
            default: return 7;
        }
    }

    Object rank(StandInBackend b, StandInBackend.User u, String interval) {
        LocalDate today = StandInBackend.today(), from = today.minusDays(intervalDays(interval));
        double gain = 0, base = 0;
        List<Map<String, Object>> funds = new ArrayList<>();
        for (String code : fundCodes(today)) {
            BackendData.Fund f = BackendData.fund(code);
            double s = sharesOf(code, today), g = f.navOn(today) / f.navOn(from) - 1;
            gain += s * (f.navOn(today) - f.navOn(from)); base += s * f.navOn(from);
            funds.add(obj("growth_rate", String.valueOf(round(g, 6)), "fund", b.fundInfo(f, u)));
        }
        funds.sort((x, y) -> Double.compare(Double.parseDouble((String) y.get("growth_rate")), Double.parseDouble((String) x.get("growth_rate"))));
        double rate = base > 0 ? gain / base : 0;
        int beaten = 0;
        for (BackendData.Fund f : BackendData.FUNDS) if (base > 0 && f.navOn(today) / f.navOn(from) - 1 < rate) beaten++;   // nothing held beats nothing
        return obj("beat_rate", String.valueOf(round((double) beaten / BackendData.FUNDS.size(), 4)), "interval", interval,
                "yield_money", money(gain), "yield_rate", String.valueOf(round(rate, 6)), "funds", funds);
    }

    Object risk(StandInBackend b, StandInBackend.User u) {
        LocalDate today = StandInBackend.today();
        Map<String, List<Object[]>> byLevel = new LinkedHashMap<>();
        for (String lv : new String[]{"LOW", "MID", "HIGH"}) byLevel.put(lv, new ArrayList<>());
        double total = 0;
        for (String code : fundCodes(today)) {
            BackendData.Fund f = BackendData.fund(code);
            double v = sharesOf(code, today) * f.navOn(today);
            if (v <= 0) continue;
            byLevel.get(f.riskLevel).add(new Object[]{f, v});
            total += v;
        }
        Map<String, Object> dict = new LinkedHashMap<>();
        double index = 0;
        int[] score = {20, 55, 90};
        int li = 0;
        for (Map.Entry<String, List<Object[]>> e : byLevel.entrySet()) {
            double lv = 0;
            List<Object> list = new ArrayList<>();
            for (Object[] fv : e.getValue()) lv += (Double) fv[1];
            for (Object[] fv : e.getValue())
                list.add(obj("percent", String.valueOf(round((Double) fv[1] / total, 4)), "fund", b.fundInfo((BackendData.Fund) fv[0], u), "value", money((Double) fv[1])));
            dict.put(e.getKey(), obj("percent", String.valueOf(total > 0 ? round(lv / total, 4) : 0), "value", money(lv), "fund_list", list));
            if (total > 0) index += score[li] * lv / total;
            li++;
        }
        return obj("risk_dict", dict, "risk_index", String.format(Locale.ROOT, "%.1f", index), "total_value", money(total));
    }

    Object yields(StandInBackend b, StandInBackend.Req r) {
        String interval = r.p("interval", "WEEK");
        int limit = Math.max(1, Math.min(60, StandInBackend.parseInt(r.p("limit"), 10)));
        // end_time is exclusive: the app sends the start day of the last row it has for the next page
        LocalDate end = day(b, r.p("end_time"), StandInBackend.today().plusDays(1)).minusDays(1);
        List<Object> out = new ArrayList<>();
        for (int k = 0; k < limit; k++) {
            LocalDate start;
            switch (interval) {
                case "MONTH": start = end.withDayOfMonth(1); break;
                case "SEASON": start = end.with(IsoFields.DAY_OF_QUARTER, 1); break;
                case "YEAR": start = end.withDayOfYear(1); break;
                default: start = end.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)); break;
            }
            // a period's income: the change of the accumulated profit (value + received - invested) over it
            double gain = 0, base = 0;
            for (String code : fundCodes(end)) {
                BackendData.Fund f = BackendData.fund(code);
                Pos a = position(code, start.minusDays(1)), z = position(code, end);
                double before = a.shares * f.navOn(start.minusDays(1));
                gain += z.shares * f.navOn(end) + z.received - z.invested - (before + a.received - a.invested);
                base += before + z.invested - a.invested;
            }
            out.add(obj("start_time", StandInBackend.isoDay(start), "yield_money", money(gain), "yield_rate", String.valueOf(base > 0 ? round(gain / base, 6) : 0)));
            end = start.minusDays(1);
            if (end.isBefore(BackendData.NAV_EPOCH)) break;
        }
        return out;
    }

    static double round(double v, int places) {
        double m = Math.pow(10, places);
        return Math.round(v * m) / m;
    }

    static String money(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    /** A fee rate (0.0015 = 0.15%). */
    static String rate(double v) { return String.format(Locale.ROOT, "%.4f", v); }
}
