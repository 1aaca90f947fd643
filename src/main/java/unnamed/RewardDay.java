package unnamed;

/**
 * A row of the reward table the backend sends (parsed by fastjson): the rewards for devices whose id ends in
 * lastDigit (share reward, stay reward).
 */
public class RewardDay {
    public String lastDigit;
    public Integer value1;
    public Integer value2;
}
